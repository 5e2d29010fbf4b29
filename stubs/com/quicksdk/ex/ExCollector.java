/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * Errors are only logged.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

    private static final String TAG = "ExCollector";

    public static void reportError(Throwable t, ExNode node) {
        Log.e(TAG, "error in " + node, t);
    }
}
