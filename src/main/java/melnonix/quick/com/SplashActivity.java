/*
 * Shows the splash layout, then posts a delayed task to the handler of the thread running
 * onCreate. That task starts the game screen and finishes this activity so back does not return
 * here.
 */
package melnonix.quick.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash placeholder for a moment, then opens the game screen.
 */
public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds. LaunchTest advances the main looper by exactly two seconds, so
     * raising this breaks that test.
     */
    private static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
