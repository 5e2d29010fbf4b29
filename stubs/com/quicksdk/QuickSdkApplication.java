/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * Its startup work is loading the shipped channel config.
 */
package com.quicksdk;

import android.app.Application;

import com.quicksdk.utility.AppConfig;

public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
    }
}
