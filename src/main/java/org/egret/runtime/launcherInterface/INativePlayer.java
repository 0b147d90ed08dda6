/*
 * Declares the player as the launcher uses it. initAndSetCurrent starts it from an activity and a
 * map of string properties, pause and resume follow that activity, and setRuntimeInterface
 * registers a named callback that callEgretInterface can address by type.
 */
package org.egret.runtime.launcherInterface;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * The player as the launcher sees it.
 */
public interface INativePlayer {

    /**
     * A native interface that the game calls by name.
     */
    interface INativeInterface {
        /**
         * Receives the data string for its registered type.
         */
        void callback(String data);
    }

    /**
     * Returns Object, so callers must cast it to the layout type they expect.
     */
    Object getFrameLayout();

    void initAndSetCurrent(Activity holdingActivity, HashMap<String, String> props);

    void cleanGameCache();

    String[] getRuntimeVersions();

    void setGameExiting(boolean isGameExiting);

    void setRuntimeInterface(String type, INativeInterface nativeInterface);

    void pause();

    void resume();

    void initJsConsole(FrameLayout decorView);

    void callEgretInterface(String type, String content);
}
