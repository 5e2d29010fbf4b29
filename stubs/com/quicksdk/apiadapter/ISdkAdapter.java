/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * The contract a channel adapter fulfils.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {

    void init(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();

    String getSdkSubVersion();

    String getChannelSdkVersion();

    void checkUpdate(Activity activity);
}
