/*
 * Holds one public string constant and no behaviour; other classes read it by name.
 */
package com.quicksdk.apiadapter.leidian;

/**
 * The Leidian channel adapter's shared values; SdkAdapter logs under its tag.
 */
public class ActivityAdapter {

    public static final String tag = "channel.leidian";
}
