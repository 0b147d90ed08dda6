/*
 * Hosts the game player for one Activity. The constructor replaces any earlier player held in a
 * static field. It turns the option map into JNIShell settings and view flags, builds the
 * GameLayout, alert queue, network listener, memory info and sensors, and registers application
 * lifecycle callbacks. Those callbacks pause, resume or dispose the active player, but only for
 * its own Activity. Pauses are counted, so nested pauses need matching resumes. dispose marks the
 * player released and tears down what the constructor set up, clearing the static instance.
 */
package org.egret.runtime.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.config2.StringCodec;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.component.FPSBoard.FPSBoard;
import org.egret.runtime.component.layout.GameLayout;
import org.egret.runtime.component.alert.AlertQueue;
import org.egret.runtime.component.webview.FloatingWebView;
import org.egret.runtime.component.device.MemoryUsageInfo;
import org.egret.runtime.component.device.NetworkStateListener;
import org.egret.runtime.component.device.Sensors;
import org.egret.runtime.component.externalInterface.ExternalInterface;
import org.egret.runtime.component.file.FileOperation;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNativePlayer {

    static {
        // Loads the native library the first time the class is used, before the constructor can
        // reach native code.
        System.loadLibrary(StringCodec.decode(""));
    }

    private final String tag = StringCodec.decode("");

    public GameLayout playerView;
    private FloatingWebView logView;
    private Activity activity;
    private String filesPath;
    private AlertQueue alertView = null;
    private NetworkStateListener networkListener = null;/*网络连接状态监听器*/
    private MemoryUsageInfo memoryInfo = null;/*内存使用信息*/
    /**
     * Set by dispose. From then on, pause and resume return without doing anything.
     */
    public boolean released = false;
    /**
     * Counts pause calls not yet matched by a resume.
     */
    private int pauseCount = 0;

    /**
     * The single active player. The constructor replaces it and release clears it; the static
     * helpers check it before acting.
     */
    private static AndroidNativePlayer instance;

    private LifecycleCallbacks lifecycleCallbacks;

    /**
     * Registered on the Application, so it sees every activity and must compare each one with the
     * player's own activity before acting.
     */
    public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityPaused(Activity activity) {
            if (AndroidNativePlayer.getActiveInstance() == null) {
                return;
            }
            if (activity.equals(AndroidNativePlayer.getActivity())) {
                AndroidNativePlayer.getActiveInstance().pause();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (AndroidNativePlayer.getActiveInstance() == null) {
                return;
            }
            if (activity.equals(AndroidNativePlayer.getActivity())) {
                AndroidNativePlayer.getActiveInstance().resume();
            }
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (AndroidNativePlayer.getActiveInstance() == null) {
                return;
            }
            // Destroying the host activity disposes the player. That also unregisters these
            // callbacks.
            if (activity.equals(AndroidNativePlayer.getActivity())) {
                AndroidNativePlayer.getActiveInstance().dispose();
            }
        }
    }

    ;


    public AndroidNativePlayer(Activity activity, HashMap<String, String> options) {

        // An existing player is disposed first, so its views, listeners and callbacks are torn
        // down before this one takes the static slot.
        if (instance != null) {
            Log.e(StringCodec.decode(""), StringCodec.decode(""));
            instance.dispose();
            instance = null;

        }
        instance = this;
        lifecycleCallbacks = new LifecycleCallbacks();
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        this.activity = activity;
        // Default game files location. A GAME_PATH option replaces it in the loop below.
        filesPath = activity.getFilesDir().getAbsolutePath();

        String layoutName = "";
        boolean displayLog = false;
        boolean frameRate = false;
        boolean useNDK = false;
        boolean alertIntercepted = false;
        boolean startLauncherInterface = false;
        boolean startLauncher = true;

        // Recognised keys set locals or JNIShell values, and every other key is passed to
        // JNIShell.setOption unchanged. Boolean keys count only when the value equals
        // PlayerOptions.TRUE, except SHOW_FPS, which turns on frameRate whatever its value. A
        // LOG_LEVEL value that is not a number throws NumberFormatException out of the
        // constructor.
        for (Map.Entry<String, String> entry : options.entrySet()) {
            String entryKey = entry.getKey();
            if (entryKey.equals(PlayerOptions.GAME_PATH)) {
                filesPath = entry.getValue();
            } else if (entryKey.equals(PlayerOptions.FPS_TEXT)) {
                layoutName = entry.getValue();
            } else if (entryKey.equals(PlayerOptions.SHOW_FPS)) {
                frameRate = true;
            } else if (entryKey.equals(PlayerOptions.NOTCH)) {
                if (entry.getValue().equals(PlayerOptions.TRUE)) {
                    displayLog = true;
                }
            } else if (entryKey.equals(PlayerOptions.TRANSPARENT)) {
                if (entry.getValue().equals(PlayerOptions.TRUE)) {
                    useNDK = true;
                }
            } else if (entryKey.equals(PlayerOptions.FULL_SCREEN)) {
                if (entry.getValue().equals(PlayerOptions.TRUE)) {
                    alertIntercepted = true;
                }
            } else if (entryKey.equals(PlayerOptions.LOG_LEVEL)) {
                JNIShell.setLogLevel(Integer.valueOf(entry.getValue()));
            } else if (entryKey.equals(PlayerOptions.LAUNCHER_INTERFACE)) {
                if (entry.getValue().equals(PlayerOptions.TRUE)) {
                    JNIShell.setOption(entryKey, StringCodec.decode(""));
                    startLauncherInterface = true;
                }
            } else if (entryKey.equals(PlayerOptions.START_LAUNCHER)) {
                // Defaults to true. Any value other than PlayerOptions.TRUE turns it off.
                startLauncher = entry.getValue().equals(PlayerOptions.TRUE);
            } else {
                JNIShell.setOption(entryKey, entry.getValue());
            }
        }
        // displayLog is kept only when alertIntercepted is also set. For example, NOTCH=TRUE
        // without FULL_SCREEN=TRUE leaves displayLog false.
        if (displayLog && !alertIntercepted) {
            displayLog = false;
        }
        // ExternalInterface is static, so the overlay toggle is registered only if no interface of
        // that name exists. release clears the interfaces, so the next player registers its own.
        // The callback attaches the overlay to this player's view when the string matches and
        // removes it for any other string.
        if (!ExternalInterface.hasInterface(StringCodec.decode(""))) {
            ExternalInterface.registerInterface(StringCodec.decode(""), new INativePlayer.INativeInterface() {
                @Override
                public void callback(String str) {
                    setOverlay(str.equals(StringCodec.decode("")) ? AndroidNativePlayer.this.playerView : null);
                }
            });
        }

        this.initNativeContext();
        playerView = new GameLayout(activity, useNDK, frameRate, layoutName, alertIntercepted, displayLog);

        alertView = new AlertQueue();
        networkListener = new NetworkStateListener();
        networkListener.register(activity);

        // The overlay is created at startup only when both START_LAUNCHER and LAUNCHER_INTERFACE
        // are true.
        if (startLauncher && startLauncherInterface) {
            this.setOverlay(playerView);
        }

        memoryInfo = new MemoryUsageInfo(activity);
        Sensors.init(activity);
    }

    /**
     * Events are dropped silently while no player exists.
     */
    public static void sendToJs(String types, String params) {
        if (instance == null) {
            return;
        }

        ExternalInterface.callJSInterface(types, params);
    }


    public static void addExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        ExternalInterface.registerInterface(name, nativeInterface);
    }

    /*rts发送给js*/
    public static void sendEvent(String type, JSONObject data) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringCodec.decode(""), type);
            if (null != data) {
                body.put(StringCodec.decode(""), data);
            }
            sendToJs(StringCodec.decode(""), body.toString());
        } catch (JSONException e) {
        }
    }

    public static AndroidNativePlayer getInstance() {
        return instance;
    }

    public static Activity getActivity() {
        if (instance == null) {
            return null;
        }

        return instance.activity;
    }

    /**
     * Returns the active player's activity, or null when there is no player.
     */
    public static Context getContext() {
        return AndroidNativePlayer.getActivity();
    }

    /**
     * Returns the same field as getInstance.
     */
    public static AndroidNativePlayer getActiveInstance() {
        return instance;
    }

    ;

    private void release() {

        // Returns when the static instance is already cleared, for example on a second dispose.
        if (AndroidNativePlayer.instance == null) {
            return;
        }

        Log.d(StringCodec.decode(""), StringCodec.decode(""));
        this.cleanAlert();
        ExternalInterface.clearInterfaces();
        playerView.release();
        if (logView != null) {
            logView.destroy();
            logView = null;
        }
        if (memoryInfo != null) {
            memoryInfo.release(activity);
            memoryInfo = null;
        }
        if (networkListener != null) {
            networkListener.unregister(activity);
            networkListener = null;
        }

        Sensors.destroy();

        // The finally clears the static instance even if unregistering throws.
        try {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AndroidNativePlayer.instance = null;
            Log.d(StringCodec.decode(""), StringCodec.decode(""));
        }

        // Detaches the game view from its parent. When the parent is not a ViewGroup, for instance
        // null, only the view's own children are removed.
        ViewParent parent = playerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        } else {
            playerView.removeAllViews();
        }
    }

    /**
     * released is set first, so pause and resume stop acting as soon as disposal begins.
     */
    public void dispose() {
        this.released = true;
        this.release();
    }

    /**
     * A non-null view creates a hidden FloatingWebView if none exists. A null view hides, detaches
     * and destroys an existing one. The other cases leave the overlay as it is. The removal
     * requires the overlay's parent to be a FrameLayout.
     */
    public void setOverlay(FrameLayout view) {
        if (logView == null && view != null) {
            logView = new FloatingWebView(activity, view);
            logView.hide();
        } else if (logView != null && view == null) {
            logView.hide();
            ((FrameLayout) logView.getParent()).removeView(logView);
            logView.destroy();
            logView = null;
        }
    }

    ;

    /**
     * Runs the text as script in the overlay. It is ignored when there is no overlay.
     */
    public void addLog(String text) {
        if (logView != null) {
            logView.runScript(text);
        }
    }

    /*清除弹框Alert弹框*/
    public void cleanAlert() {
        if (alertView != null) {
            alertView.dismissAll();
        }
    }

    /**
     * Hands this player, the asset manager and the files path to native code. The constructor
     * calls it before building the GameLayout.
     */
    public void initNativeContext() {
        JNIShell.setJNIContext(this, activity.getResources().getAssets(), filesPath);
    }

    /**
     * Only the resume that brings the count back to zero restarts the view and sensors. Calls made
     * at zero are ignored. Example: pause, pause, resume leaves the count at 1 and stays paused,
     * and a second resume restarts.
     */
    public void resume() {
        if (AndroidNativePlayer.instance == null || this.released) {
            return;
        }
        if (pauseCount != 0) {
            --pauseCount;
            if (pauseCount == 0) {
                playerView.onResume();
                Sensors.onResume();
            }
        }
    }

    /**
     * Only the first of nested pauses stops the view and sensors. Later ones just raise the count.
     */
    public void pause() {
        if (AndroidNativePlayer.instance == null || this.released) {
            return;
        }

        if (pauseCount == 0) {
            playerView.onPause();
            Sensors.onPause();
        }
        pauseCount++;


    }

    /**
     * Deletes a fixed subdirectory under filesPath, which may be the GAME_PATH value instead of
     * the app's files directory.
     */
    public void clearCache() {
        FileOperation.deleteRecursively(new File(filesPath + StringCodec.decode("")));
    }

    /**
     * The first entry is a fixed decoded string and the second is the runtime version from
     * FPSBoard.
     */
    public String[] getVersions() {
        String[] versions = new String[2];
        versions[0] = StringCodec.decode("");
        versions[1] = FPSBoard.getRuntimeVersion();
        return versions;
    }

    public void showAlert(final String message) {
        if (alertView != null) {
            alertView.enqueue(message);
        }
    }

}
