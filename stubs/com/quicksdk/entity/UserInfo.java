/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 */
package com.quicksdk.entity;

public class UserInfo {

    private String uid;
    private String userName;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
