/*
 * updateScreenSize fills one shared instance from the display's real size, which includes system
 * decorations, and returns that same object each time, so anyone holding it sees later updates.
 * The other helpers read the configuration orientation and convert Surface rotation constants into
 * degrees.
 */
package org.egret.runtime.component.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 屏幕尺寸：height 总是长边，width 总是短边
 */
public class ScreenMetrics {

    public int width;
    public int height;

    /**
     * Shared and changed in place; no copy is ever returned.
     */
    private static final ScreenMetrics current = new ScreenMetrics();

    public static ScreenMetrics updateScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        // Min and max make the result independent of orientation: 1080x2340 and 2340x1080 both
        // give width 1080 and height 2340.
        current.width = Math.min(metrics.widthPixels, metrics.heightPixels);
        current.height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return current;
    }

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 屏幕旋转角度：0、90、180、270
     */
    public static int getNormalizedRotation(Context context) {
        // An Activity context uses its own WindowManager; any other context uses the window
        // service.
        int rotation = context instanceof Activity
                ? ((Activity) context).getWindowManager().getDefaultDisplay().getRotation()
                : ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // ROTATION_0 and any unexpected value both map to 0.
            default:
                return 0;
        }
    }
}
