/*
 * Stand-in for the Egret native runtime (the game engine and renderer), which is not served to
 * this build.
 * It renders nothing: it keeps the page URL and the page's named interfaces, and logs what is
 * sent to the page and each state change.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {

    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();

    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    private String url;
    private FrameLayout rootLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /** Nothing is rendered, so no OpenGL ES version is required. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        this.url = url;
        rootLayout = new FrameLayout(context);
        Log.d(TAG, "initialize " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    /** The page's calls to name arrive at this interface. */
    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    /**
     * The real Egret runtime hands value to the page's handler registered under name through
     * egret.ExternalInterface.addCallback; this stub only logs it, so no page ever receives it.
     */
    public void callExternalInterface(String name, String value) {
        Log.d(TAG, "to page " + name + ": " + value);
    }

    public void exitGame() {
        Log.d(TAG, "exitGame");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }
}
