/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 */
package com.quicksdk.ex;

public enum ExNode {
    INIT, EXIT
}
