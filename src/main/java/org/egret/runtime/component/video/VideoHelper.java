/*
 * Keeps process-wide static state for video: a weak reference to the container layout and the game
 * surface's width and height. init sets the layout, setSurfaceSize records the size, and release
 * drops the reference and zeroes both sizes.
 */
package org.egret.runtime.component.video;

import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * video标签的容器与游戏画面的尺寸
 */
public class VideoHelper {

    private static WeakReference<FrameLayout> layoutRef;
    private static int surfaceWidth;
    private static int surfaceHeight;

    public static void init(FrameLayout layout) {
        // A weak reference, so this static field does not keep the layout alive.
        layoutRef = new WeakReference<>(layout);
    }

    public static void release() {
        layoutRef = null;
        surfaceWidth = 0;
        surfaceHeight = 0;
    }

    public static void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }
}
