/*
 * Declares the static native entry points that Java calls into. setJNIContext passes the player,
 * the asset manager and the files path. The touch methods carry touch events, single pointers for
 * begin and end, pointer arrays for move and cancel.
 */
package org.egret.runtime.core;

import android.content.res.AssetManager;

/**
 * The engine's entry points in its native library.
 */
public class JNIShell {

    public static native void setLogLevel(int level);

    public static native void setOption(String key, String value);

    public static native void setJNIContext(AndroidNativePlayer player, AssetManager assets, String filesPath);

    public static native void setNotchInfo(boolean hasNotch, int first, int second);

    public static native boolean deviceIs64Bit();

    /**
     * One pointer: its id, its position and the event time.
     */
    public static native void onTouchBegin(int id, float x, float y, double timestamp);

    public static native void onTouchEnd(int id, float x, float y, double timestamp);

    /**
     * ids, xs and ys are parallel arrays, so index i gives one pointer's id and position; unlike
     * the other touch calls, move has no timestamp.
     */
    public static native void onTouchMove(int[] ids, float[] xs, float[] ys);

    public static native void onTouchCancel(int[] ids, float[] xs, float[] ys, double timestamp);
}
