/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * Holds the channel config that ships in the app's assets; QuickSdkApplication loads it.
 */
package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {

    private static final String TAG = "AppConfig";
    private static final String CONFIG_ASSET = "quicksdk_config.properties";
    private static final AppConfig instance = new AppConfig();

    private final Properties config = new Properties();

    public static AppConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        config.clear();
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "channel config not loaded", e);
        }
    }

    /** The key's value, or "" when the config has none. */
    public String getConfigValue(String key) {
        return config.getProperty(key, "");
    }
}
