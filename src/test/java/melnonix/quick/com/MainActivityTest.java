/*
 * Drives MainActivity through the Egret engine and the QuickSDK classes. A fresh activity is set
 * up before each test. The page side is simulated by calling, by name, the native interfaces
 * MainActivity registered on the engine. Results are read back from Robolectric's log capture, its
 * shadow dialogs and private fields read by reflection. Messages to the page count as sent when
 * the engine logs "to page name: value". Dialogs are found as the latest one shown, so each step
 * must act on the dialog it just caused.
 */
package melnonix.quick.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** The game screen, driven by the page's calls and the SDK's answers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid engine;

    @Before
    public void startGameScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // nativeAndroid is the private field holding the engine; renaming it breaks every test
        // with a reflection error.
        engine = ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    /** The page calls one of the interfaces that MainActivity registered with the engine. */
    private void page(String name, String message) {
        // externalInterfaces maps each name MainActivity registered to its handler. An
        // unregistered name gives null here and a NullPointerException on the next line.
        Map<String, INativePlayer.INativeInterface> interfaces =
                ReflectionHelpers.getField(engine, "externalInterfaces");
        interfaces.get(name).callback(message);
        // Zero duration runs tasks already posted to the main looper without advancing the clock,
        // so delayed work stays pending.
        idle(Duration.ZERO);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean sentToPage(String name, String value) {
        // The match is on the exact text "to page " + name + ": " + value, so an empty value still
        // needs the trailing colon and space.
        return logs("EgretNativeAndroid").contains("to page " + name + ": " + value);
    }

    private static AlertDialog dialog() {
        // Always the most recently shown dialog; an older dialog that is still open is not
        // returned.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle(Duration.ZERO);
    }

    private static void login(String accountName) {
        ((EditText) shadowOf(dialog()).getView()).setText(accountName);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private static Properties config() {
        // The live Properties behind AppConfig, so removing or setting a key here changes what
        // later config reads return in the same test.
        return ReflectionHelpers.getField(AppConfig.getInstance(), "config");
    }

    private ProgressBar progressBar() {
        return activity.findViewById(R.id.progress_bar);
    }

    /** Every value held by an SDK entity, whatever its field names. */
    private static List<Object> values(Object entity) throws IllegalAccessException {
        List<Object> values = new ArrayList<>();
        // getDeclaredFields skips inherited fields, so only values declared on the entity's own
        // class are collected; names do not matter to the assertions.
        for (Field field : entity.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            values.add(field.get(entity));
        }
        return values;
    }

    @Test
    public void startLoadsPageWithChannelAgentAndAdvancesLoadingBar() {
        assertTrue(activity.getApplication() instanceof GameApplication);
        // Pins the full start URL, query string included; any change to the parameters
        // MainActivity appends must update this string.
        assertEquals("file://assets/game/index.html?pfid=24&loginType=1&agent=QKHYZMW_24",
                ReflectionHelpers.getField(engine, "url"));
        // The bar sits two levels below the engine's root frame layout, inside an overlay
        // container.
        assertSame(engine.getRootFrameLayout(), ((View) progressBar().getParent()).getParent());
        int progress = progressBar().getProgress();
        idle(Duration.ofSeconds(1));
        // One second of looper time adds exactly 10 to the progress.
        assertEquals(progress + 10, progressBar().getProgress());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void initSuccessTellsPageAndRemovesOverlayASecondLater() {
        // Initialisation first shows a consent dialog; pressing its positive button lets init go
        // on with the default config, which succeeds.
        page("initializationSDK", "");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(sentToPage("onInitializeComplete", ""));
        // Success sets the bar to 100 at once, and the overlay goes only after one more second of
        // looper time.
        assertEquals(100, progressBar().getProgress());
        idle(Duration.ofSeconds(1));
        assertNull(progressBar());
    }

    @Test
    public void initFailureStartsInitAgain() {
        // Without game_id, init is expected to fail, and the test expects a new consent dialog in
        // place of any message to the page.
        config().remove("game_id");
        page("initializationSDK", "");
        AlertDialog consent = dialog();
        press(AlertDialog.BUTTON_POSITIVE);
        // A different dialog instance shows that init started again rather than leaving the old
        // dialog open.
        assertNotSame(consent, dialog());
        assertTrue(dialog().isShowing());
        assertFalse(sentToPage("onInitializeComplete", ""));
    }

    @Test
    public void loginSendsUidToPage() {
        page("onClickLogin", "");
        // The typed account name is expected back as the uid sent to the page.
        login("alice");
        assertTrue(sentToPage("onQuickLogin", "alice"));
    }

    @Test
    public void failedLoginReopensOnNextTouchOnlyAndCancelReopensAtOnce() {
        page("onClickLogin", "");
        // An empty account name is expected to make login fail.
        login("");
        AlertDialog failed = dialog();
        // The first touch after a failure reopens login. A second touch finds the same dialog, so
        // a retry is armed only once per failure.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AlertDialog retry = dialog();
        assertNotSame(failed, retry);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertSame(retry, dialog());

        // Cancelling the login dialog reopens it at once, without waiting for a touch.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNotSame(retry, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void logoutAndSwitchAccountTellPage() {
        // These are the notifiers MainActivity registered, so calling them directly plays the
        // SDK's answers.
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        assertTrue(sentToPage("onLogout", ""));
        assertTrue(dialog().isShowing());

        UserInfo info = new UserInfo();
        info.setUID("bob");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(info);
        // Switching account reuses onLogout and carries the new uid in place of an empty value.
        assertTrue(sentToPage("onLogout", "bob"));
    }

    @Test
    public void reportInfoFillsRoleAsCreationOnlyForDataType12() throws Exception {
        List<String> keys = Arrays.asList("serverID", "serverName", "roleName", "roleID", "roleLevel",
                "vip", "notBindYuanBao", "guildName", "roleCreateTime", "guildID", "roleSex", "power",
                "professionId", "profession");
        // Only dataType 12 should set isCreateRole. Each other key gets a distinct "v-" value so
        // every one can be found among the role entity's fields.
        StringBuilder json = new StringBuilder("{\"dataType\":\"12\"");
        for (String key : keys) {
            json.append(",\"").append(key).append("\":\"v-").append(key).append('"');
        }
        page("reportInfo", json + "}");
        Object role = ReflectionHelpers.getField(User.getInstance(), "gameRoleInfo");
        for (String key : keys) {
            assertTrue(key, values(role).contains("v-" + key));
        }
        assertTrue(ReflectionHelpers.<Boolean>getField(User.getInstance(), "isCreateRole"));

        // Any other dataType, here 3, clears isCreateRole again, so the flag follows each report.
        page("reportInfo", "{\"dataType\":\"3\"}");
        assertFalse(ReflectionHelpers.<Boolean>getField(User.getInstance(), "isCreateRole"));
    }

    private Object pay(String classify) {
        // Order fields arrive as strings. The distinct values, count 60, numberId 2 and amount 6,
        // let the assertions tell which field fed which order value.
        page("onClickPay", "{\"serverId\":\"s1\",\"gameExtra\":\"r1\",\"actorname\":\"hero\","
                + "\"classify\":\"" + classify + "\",\"count\":\"60\",\"numberId\":\"2\","
                + "\"amount\":\"6\",\"productId\":\"p1\",\"productName\":\"gems\"}");
        return ReflectionHelpers.getField(Payment.getInstance(), "orderInfo");
    }

    @Test
    public void payHandsOrderAndRoleToPaymentAndGetsUnpaid() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The unpaid answer is observed only as text printed to stdout, so stdout is swapped and
        // restored in finally even if pay throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Object order;
        try {
            order = pay("2");
        } finally {
            System.setOut(out);
        }
        assertEquals("gems", ReflectionHelpers.getField(order, "goodsName"));
        // For classify 2 the order count comes from numberId (2), not from count (60).
        assertEquals(2, (int) ReflectionHelpers.getField(order, "count"));
        assertEquals(6, (int) ReflectionHelpers.getField(order, "amount"));
        // Under the default channel type goodsDesc is "0"; the next test shows channel 7 using the
        // product name instead.
        assertEquals("0", ReflectionHelpers.getField(order, "goodsDesc"));
        assertTrue(values(ReflectionHelpers.getField(Payment.getInstance(), "gameRoleInfo"))
                .containsAll(Arrays.asList("s1", "r1", "hero")));
        assertTrue(printed.toString("UTF-8").contains(
                "cpOrderID:" + ReflectionHelpers.getField(order, "cpOrderID") + ",message:unpaid"));
    }

    @Test
    public void payClassify1CountsTenthsAndOtherChannelsDescribeByProductName() {
        Object currency = pay("1");
        // For classify 1 the name is fixed and count is taken in tenths: 60 / 10 = 6.
        assertEquals("元宝", ReflectionHelpers.getField(currency, "goodsName"));
        assertEquals(6, (int) ReflectionHelpers.getField(currency, "count"));
        // Setting the live config changes the channel type read by the following pay call.
        config().setProperty("channel_type", "7");
        assertEquals("gems", ReflectionHelpers.getField(pay("2"), "goodsDesc"));
    }

    @Test
    public void cancelledPermissionRequestKeepsGame() {
        // Empty arrays, as when a permission request is cancelled, must not finish the activity.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitConfirmedTellsPageStopsEngineAndFinishes() {
        page("onExitGame", "");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(sentToPage("onLogout", ""));
        assertTrue(logs("EgretNativeAndroid").contains("exitGame"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensExitViewAndCancelKeepsGame() {
        // Back goes through onKeyDown to the exit view. Cancelling it must leave the game running
        // and send nothing to the page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog().isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(sentToPage("onLogout", ""));
    }

    @Test
    public void hideLoadingViewRemovesOverlayASecondLater() {
        page("hideLoadingView", "");
        // hideLoadingView takes the same bar-to-100 and one-second removal path as init success,
        // but it does not tell the page that init completed.
        assertEquals(100, progressBar().getProgress());
        idle(Duration.ofSeconds(1));
        assertNull(progressBar());
        assertFalse(sentToPage("onInitializeComplete", ""));
    }

    @Test
    public void openUrlAndHuaweiViewStartViewIntent() {
        // Both names must start an ACTION_VIEW intent whose data is the message parsed as a URI.
        for (String name : Arrays.asList("@openUrl", "huaweiView")) {
            page(name, "https://example.com/" + name);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse("https://example.com/" + name), intent.getData());
        }
    }

    @Test
    public void sendToNativeAnswersPage() {
        page("sendToNative", "hi");
        assertTrue(sentToPage("sendToJS", "Get message: hi"));
    }

    @Test
    public void engineStatesAndErrorsAreLogged() {
        // A parsable state logs one line. Unparsable text logs a failure line, which starts with a
        // space, and then the raw message.
        page("@onState", "{\"state\":\"running\"}");
        page("@onState", "not json");
        page("@onError", "e1");
        page("@onJSError", "e2");
        assertTrue(logs("MainActivity").containsAll(Arrays.asList("Engine is rendering",
                " onState message failed to analyze", "Native get onState message: not json",
                "Get @onError: e1", "Get @onJSError: e2")));
    }

    @Test
    public void pauseAndResumeReachEngineAndWakeLock() {
        // Pause releases the wake lock and resume acquires it again, and the engine logs each
        // call.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logs("EgretNativeAndroid").containsAll(Arrays.asList("pause", "resume")));
    }

    @Test
    public void showAlertDialogUsesCustomViewAndConfirmDismisses() {
        activity.showAlertDialog("msg");
        AlertDialog dialog = dialog();
        assertEquals(R.style.CustomAlertDialog,
                ((android.view.ContextThemeWrapper) dialog.getContext()).getThemeResId());
        TextView title = shadowOf(dialog).getView().findViewById(R.id.dialog_title);
        TextView message = shadowOf(dialog).getView().findViewById(R.id.dialog_message);
        assertEquals("提示", title.getText().toString());
        assertEquals("msg", message.getText().toString());
        assertNotNull(shadowOf(dialog).getView().findViewById(R.id.dialog_button));
        // The dialog shows its own layout yet still has a positive button, and pressing it
        // dismisses the dialog.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }
}
