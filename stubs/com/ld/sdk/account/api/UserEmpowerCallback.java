/*
 * Stand-in for the Leidian channel sign-in SDK, which is not served to this build.
 */
package com.ld.sdk.account.api;

public interface UserEmpowerCallback {

    void callback(boolean isEmpower);
}
