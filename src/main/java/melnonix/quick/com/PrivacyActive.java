/*
 * One layout with two buttons, and both click handlers end by finishing this activity so it leaves
 * the back stack. Only the agree path starts another screen.
 */
package melnonix.quick.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the privacy notice. Agreeing stores the consent that PermissionActivity checks and goes on
 * to the splash screen; refusing closes the app.
 */
public class PrivacyActive extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file and key must match what the launch gate reads, or consent would be
                // asked on every start. apply updates the in-memory preferences at once and writes
                // to disk later, so the gate sees the value straight away.
                getApplicationContext().getSharedPreferences("CQHYZMW", Context.MODE_PRIVATE)
                        .edit().putString("UserPrivacyMELNONIX", "1").apply();
                startActivity(new Intent(PrivacyActive.this, SplashActivity.class));
                finish();
            }
        });
        findViewById(R.id.privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
