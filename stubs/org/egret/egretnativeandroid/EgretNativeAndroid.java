// Stand-in for the Egret engine's launcher (org.egret.egretnativeandroid, shipped with the engine,
// not served). Written from its callers over the project's own NativePlayer: the config fields and
// the game's URL become NativePlayer's options, and every other call forwards to the player.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.egret.runtime.core.PlayerOptions;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.egret.runtime.launcherInterface.NativePlayer;

/**
 * Wraps a NativePlayer. initialize turns the game URL and the Config fields into the player's
 * option map before initAndSetCurrent, clears the game cache afterwards when clearCache is set,
 * and returns true in every case. The other methods forward to the player, so config must be
 * filled in before initialize.
 */
public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS = false;
        public int fpsLogTime = 0;
        public boolean disableNativeRender = false;
        public boolean clearCache = false;
        public long loadingTimeout = 0;
        public boolean transparentGameView = false;
        public String preloadPath = "";
    }

    public final Config config = new Config();

    private final Activity activity;
    private final NativePlayer player = new NativePlayer();

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    /** The engine renders with OpenGL ES 2.0 or later. */
    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        HashMap<String, String> options = new HashMap<>();
        options.put(PlayerOptions.GAME_URL, url);
        options.put(PlayerOptions.FPS_TEXT, String.valueOf(config.fpsLogTime));
        if (config.showFPS) {
            options.put(PlayerOptions.SHOW_FPS, PlayerOptions.TRUE);
        }
        options.put(PlayerOptions.TRANSPARENT, config.transparentGameView ? PlayerOptions.TRUE : String.valueOf(false));
        options.put(PlayerOptions.DISABLE_NATIVE_RENDER, String.valueOf(config.disableNativeRender));
        options.put(PlayerOptions.LOADING_TIMEOUT, String.valueOf(config.loadingTimeout));
        if (config.preloadPath != null) {
            options.put(PlayerOptions.GAME_PATH, config.preloadPath);
        }
        player.initAndSetCurrent(activity, options);
        if (config.clearCache) {
            player.cleanGameCache();
        }
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return (FrameLayout) player.getFrameLayout();
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface handler) {
        player.setRuntimeInterface(name, handler);
    }

    public void callExternalInterface(String name, String data) {
        player.callEgretInterface(name, data);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void exitGame() {
        player.setGameExiting(true);
    }
}
