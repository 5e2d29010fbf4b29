/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 */
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
