/*
 * Stand-in for the Leidian channel sign-in SDK, which is not served to this build.
 */
package com.ld.sdk;

public class LdInfo {

    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
}
