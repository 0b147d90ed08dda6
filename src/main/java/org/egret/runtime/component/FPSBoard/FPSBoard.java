/*
 * Keeps at most one text overlay in a static field. init always removes the previous board first
 * and then adds a new one only when enabled, so init(false, ...) simply hides it.
 */
package org.egret.runtime.component.FPSBoard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * FPS面板：开启时在游戏左上角显示一行文字
 */
public class FPSBoard {

    /**
     * Returned unchanged by getRuntimeVersion.
     */
    private static final String RUNTIME_VERSION = "1.0.0";

    private static TextView board;

    public static void init(boolean enable, Context context, FrameLayout layout, String text) {
        release();
        if (!enable) {
            return;
        }
        // Shows green text on a half-transparent black background (alpha 0x80), pinned to the
        // top-left corner at wrap-content size.
        board = new TextView(context);
        board.setText(text);
        board.setTextColor(Color.GREEN);
        board.setBackgroundColor(0x80000000);
        layout.addView(board, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public static void release() {
        // Removes the view only while it is still attached to a FrameLayout; the reference is
        // cleared either way.
        if (board != null && board.getParent() instanceof FrameLayout) {
            ((FrameLayout) board.getParent()).removeView(board);
        }
        board = null;
    }

    public static String getRuntimeVersion() {
        return RUNTIME_VERSION;
    }
}
