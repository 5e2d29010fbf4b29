/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * Channel type from the shipped config, the device's ANDROID_ID; no extra channel functions.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.quicksdk.utility.AppConfig;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_type"));
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Always false in this stub, unlike QuickSDK, which reports whether the current channel
     * supports the function.
     */
    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        callBack.onFailed("function " + functionType + " is not supported");
    }
}
