/*
 * Connects the host SDK's init and exit calls to the channel SDK reached through LdSdkManger, and
 * reports each outcome back through QuickSDK's init and exit notifiers. init reads game, channel,
 * sub-channel and secret settings from AppConfig. It then asks the channel SDK to check user
 * authorization, and initializes that SDK only once the user consents. exit shows the channel's
 * exit view. Exceptions thrown while either flow starts are sent to ExCollector and forwarded as
 * failures. getInstance hands out one shared instance.
 */
package com.quicksdk.apiadapter.leidian;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ld.sdk.LdInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.UserEmpowerCallback;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Reuses ActivityAdapter's tag so that log lines from both adapters can be filtered together.
     */
    private static String TAG = ActivityAdapter.tag;

    /**
     * Returned as is by isShowExitDialog. Nothing in this class changes it, so the host is always
     * told that the channel shows its own exit dialog.
     */
    private boolean channelHasExitDialog = true; // 该渠道是否有退出框

    @Override
    public void init(final Activity activity) {
        Log.d(TAG, "init");
        try {

            LdInfo info = new LdInfo();

            info.gameId = AppConfig.getInstance().getConfigValue("game_id");
            info.channel = AppConfig.getInstance().getConfigValue("channel_id");
            info.sunChannel = AppConfig.getInstance().getConfigValue("sun_channel_id");
            info.appSecret = AppConfig.getInstance().getConfigValue("app_secret");

            Log.d(TAG, "info.gameId==" + info.gameId);
            Log.d(TAG, "info.channel==" + info.channel);
            Log.d(TAG, "info.sunChannel==" + info.sunChannel);
            // Logs "***" when a secret is set and an empty string otherwise, so the secret value
            // itself never reaches the log.
            Log.d(TAG, "info.appSecret==" + (TextUtils.isEmpty(info.appSecret) ? "" : "***"));


            String third_party_url = AppConfig.getInstance().getConfigValue("third_party_url");

            // TextUtils.isEmpty is true for both null and "", so checkUserEmpower receives either
            // a real URL or null, never an empty string.
            if (TextUtils.isEmpty(third_party_url)) {
                third_party_url = null;
            }

            Log.d(TAG, "third_party_url == " + third_party_url);

            // Initialization runs inside this callback, so its result reaches the notifier later,
            // not before init returns. The catch below sees exceptions from the callback only if
            // it runs before checkUserEmpower returns.
            LdSdkManger.getInstance().checkUserEmpower(activity,
                    third_party_url,
                    new UserEmpowerCallback() {
                        @Override
                        public void callback(boolean isEmpower) {
                            if (isEmpower) {
                                LdSdkManger.getInstance().init(activity, info, new InitCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        initSuccessed();
                                    }

                                    @Override
                                    public void onFail(String s) {
                                        initFailed(s);
                                    }
                                });
                            } else {
                                // Refusal ends the whole process right after finishing the
                                // activity, so the init notifier gets neither success nor failure
                                // in this branch.
                                activity.finish();
                                System.exit(0);
                            }
                        }
                    });

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            // Uses the Throwable overload, which logs the full stack trace before passing the
            // message on.
            initFailed(e);
        }
    }

    @Override
    public void exit(final Activity activity) {
        Log.d(TAG, "exit");
        try {
            LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
                @Override
                public void onFinish(int code, String msg) {
                    // Only code 0 reports success. Any other code leaves the exit notifier
                    // uncalled.
                    if (code == 0) {
                        exitSuccessed();
                    }
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;
    }

    @Override
    public String getSdkSubVersion() {
        // A fixed string reported to the host; nothing here derives it.
        return "13";
    }

    @Override
    public String getChannelSdkVersion() {
        return "2.4.9.8";
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    /**
     * init successed
     */
    public void initSuccessed() {
        Log.d(TAG, "init successed");
        // The null check means results that arrive before the host registers a notifier are only
        // logged.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * init failed
     */
    public void initFailed(final Throwable t) {
        Log.e(TAG, "init failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK
                    .getInstance()
                    .getInitNotifier()
                    .onFailed(t.getMessage(), "");
        }
    }

    /**
     * init failed
     */
    public void initFailed(String content) {
        Log.e(TAG, "init failed:" + content);
        // A null reason becomes "", so the notifier always gets a non-null first argument.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK
                    .getInstance()
                    .getInitNotifier()
                    .onFailed(content == null ? ""
                            : content, "");
        }
    }

    /**
     * exit successed
     */
    public void exitSuccessed() {
        Log.d(TAG, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK
                    .getInstance()
                    .getExitNotifier()
                    .onSuccess();
        }
    }

    /**
     * exit failed
     */
    public void exitFailed(Throwable t) {
        Log.e(TAG, "exit failed");
        printThrowableInfo(t);
        // Same null-check rule as initFailed: without a registered exit notifier the failure is
        // only logged.
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK
                    .getInstance()
                    .getExitNotifier()
                    .onFailed(t.getMessage(), "");
        }
    }

    /**
     * exit failed
     */
    public void exitFailed(String content) {
        Log.e(TAG, "exit failed :" + content);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK
                    .getInstance()
                    .getExitNotifier()
                    .onFailed(content == null ? ""
                            : content, "");
        }
    }

    /**
     * Prints the trace into a StringWriter so the whole trace goes to Log.e as one entry, framed
     * by begin and end marker lines.
     */
    public static void printThrowableInfo(Throwable t) {
        Log.e(TAG, "====printThrowableInfo begin====");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        Log.e(TAG, sw.toString());
        Log.e(TAG, "====printThrowableInfo end====");
    }

    /**
     * The JVM loads this holder only on the first getInstance call, so the adapter is created
     * lazily and exactly once, and class initialization makes this thread-safe.
     */
    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
