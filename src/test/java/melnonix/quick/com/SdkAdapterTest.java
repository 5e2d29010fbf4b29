/*
 * Installs recording init and exit notifiers on the QuickSDK singleton before each test, then
 * calls SdkAdapter directly and compares the recorded messages in order. The second test passes
 * null activities so that init and exit throw inside the adapter. It checks that each exception is
 * logged under ExCollector and then reported to the matching notifier with its own message.
 */
package melnonix.quick.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.leidian.SdkAdapter;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The channel adapter's failure paths reach the notifiers and the error collector. */
@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {

    /**
     * Messages in call order. JUnit makes a new test instance, and so a new list, for each test,
     * while the singleton's notifiers are replaced each time.
     */
    private final List<String> notified = new ArrayList<>();

    @Before
    public void setNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                notified.add("init ok");
            }

            @Override
            public void onFailed(String message, String trace) {
                notified.add("init failed: " + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                notified.add("exit ok");
            }

            @Override
            public void onFailed(String message, String trace) {
                notified.add("exit failed: " + message);
            }
        });
    }

    @Test
    public void failureOverloadsReachNotifiers() {
        // A null message is expected to reach the notifier as an empty string.
        SdkAdapter.getInstance().initFailed((String) null);
        // The exception overload passes the exception's message through.
        SdkAdapter.getInstance().exitFailed(new IllegalStateException("boom"));
        assertEquals(Arrays.asList("init failed: ", "exit failed: boom"), notified);
    }

    @Test
    public void exceptionsInInitAndExitAreCollectedAndReported() {
        SdkAdapter.getInstance().init(null);
        SdkAdapter.getInstance().exit(null);
        List<ShadowLog.LogItem> collected = ShadowLog.getLogsForTag("ExCollector");
        // Collected entries keep call order, INIT first and then EXIT.
        assertEquals("error in INIT", collected.get(0).msg);
        assertEquals("error in EXIT", collected.get(1).msg);
        assertNotNull(collected.get(0).throwable);
        assertEquals(Arrays.asList("init failed: " + collected.get(0).throwable.getMessage(),
                "exit failed: " + collected.get(1).throwable.getMessage()), notified);
    }
}
