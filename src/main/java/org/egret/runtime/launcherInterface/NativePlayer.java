/*
 * Adapts the INativePlayer interface onto one AndroidNativePlayer, forwarding each call to it.
 * initAndSetCurrent creates that player, so the methods that use it must come after it.
 * setRuntimeInterface and callEgretInterface go to static methods and do not need it.
 */
package org.egret.runtime.launcherInterface;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.egret.runtime.core.AndroidNativePlayer;

public class NativePlayer implements INativePlayer {

    private AndroidNativePlayer player;

    @Override
    public Object getFrameLayout() {
        return player.playerView;
    }

    @Override
    public void initAndSetCurrent(Activity holdingActivity, HashMap<String, String> props) {
        player = new AndroidNativePlayer(holdingActivity, props);
    }

    @Override
    public void cleanGameCache() {
        player.clearCache();
    }

    @Override
    public String[] getRuntimeVersions() {
        String[] versions = player.getVersions();
        return versions;
    }

    @Override
    public void setGameExiting(boolean isGameExiting) {
        // The flag is not read; any call disposes the player.
        player.dispose();
    }

    @Override
    public void setRuntimeInterface(String type, INativeInterface nativeInterface) {
        AndroidNativePlayer.addExternalInterface(type, nativeInterface);
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void initJsConsole(FrameLayout decorView) {
        // Sets up the JS console by handing the given layout to the player as its overlay.
        player.setOverlay(decorView);
    }

    @Override
    public void callEgretInterface(String type, String content) {
        AndroidNativePlayer.sendToJs(type, content);
    }
}
