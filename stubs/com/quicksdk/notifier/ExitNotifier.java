/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
