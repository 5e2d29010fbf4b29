/*
 * Stand-in for the Egret native runtime (the game engine and renderer), which is not served to
 * this build.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
