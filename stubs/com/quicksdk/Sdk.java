/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * Hands init and exit on to the app's channel adapter; the lifecycle calls have nothing to do here.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.leidian.SdkAdapter;

public class Sdk {

    private static final Sdk instance = new Sdk();

    private final ISdkAdapter adapter = SdkAdapter.getInstance();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        adapter.init(activity);
    }

    public void exit(Activity activity) {
        adapter.exit(activity);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
