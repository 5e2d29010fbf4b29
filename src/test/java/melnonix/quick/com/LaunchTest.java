/*
 * Walks the launch chain by hand. Robolectric only records the intents passed to startActivity, so
 * each step reads the intent the previous activity started and builds that activity from it.
 * Consent lives in the same preference file the app uses, so a test can preset it to skip the
 * privacy screen.
 */
package melnonix.quick.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** From the launcher through the privacy gate and the splash screen to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences consent() {
        return app.getSharedPreferences("CQHYZMW", Context.MODE_PRIVATE);
    }

    /** Starts the activity the way the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    private Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        // Resolves the target class from the intent's component name, so the launcher intent can
        // be started without knowing which activity the manifest names.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so content views and click
        // handlers exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent next(Activity from, Class<?> expected) {
        // Removes and returns the oldest recorded intent, so a second call on the same activity
        // gives the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstLaunchAgreeingLeadsThroughSplashToGameScreen() throws Exception {
        Activity gate = launch();
        assertTrue(gate instanceof PermissionActivity);
        assertTrue(gate.isFinishing());

        Activity privacy = start(next(gate, PrivacyActive.class));
        privacy.findViewById(R.id.privacy_agree).performClick();
        assertTrue(consent().getString("UserPrivacyMELNONIX", "").length() > 0);
        assertTrue(privacy.isFinishing());

        Activity splash = start(next(privacy, SplashActivity.class));
        // Runs the splash screen's delayed task; the duration matches the delay in SplashActivity
        // exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        Activity game = start(next(splash, MainActivity.class));
        ViewGroup root = (ViewGroup) game.findViewById(android.R.id.content);
        // A single child under content means the game screen set one root view, and the progress
        // bar must still be found inside it.
        assertEquals(1, root.getChildCount());
        assertNotNull(game.findViewById(R.id.progress_bar));
    }

    @Test
    public void launchWithStoredConsentGoesToSplash() throws Exception {
        consent().edit().putString("UserPrivacyMELNONIX", "1").commit();
        next(launch(), SplashActivity.class);
    }

    @Test
    public void refusingPrivacyClosesIt() throws Exception {
        Activity privacy = start(next(launch(), PrivacyActive.class));
        privacy.findViewById(R.id.privacy_refuse).performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(null, shadowOf(privacy).getNextStartedActivity());
    }
}
