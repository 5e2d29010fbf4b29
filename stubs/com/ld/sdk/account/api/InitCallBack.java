/*
 * Stand-in for the Leidian channel sign-in SDK, which is not served to this build.
 */
package com.ld.sdk.account.api;

public interface InitCallBack {

    void onSuccess();

    void onFail(String msg);
}
