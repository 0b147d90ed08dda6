/*
 * hasNotch picks its check by API level and, before 9.0, by DeviceCategory. getNotchBounds returns
 * the cutout's insets when a DisplayCutout exists and a top-only inset otherwise. Vendor checks go
 * through reflection or system features, and every reflective failure turns into null, false or an
 * empty string instead of an exception. The window helpers change the Activity's window attributes
 * and expect an Activity context.
 */
package org.egret.runtime.component.device;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 刘海屏检测与适配。9.0 起用 DisplayCutout；8.0/8.1 按 DeviceCategory 用各自的系统接口，
 * 接口不存在时视为没有刘海。
 */
public class NotchHelper {

    // 固定刘海高度（像素）
    private static final int FIXED_NOTCH_HEIGHT = 80;
    // 窗口标志：允许竖屏与横屏都延伸到刘海区
    private static final int NOTCH_FLAGS = 0x00000100 | 0x00000200 | 0x00000400;
    // 窗口扩展特性：使用刘海区
    private static final int NOTCH_FEATURE = 0x00010000;

    /**
     * Calls a public static method by class and method name. Any Throwable, whether a missing
     * class, an access failure or an exception thrown by the target, yields null, which callers
     * treat as no notch.
     */
    private static Object invokeStatic(String className, String method, Class<?>[] types, Object... args) {
        try {
            Method m = Class.forName(className).getMethod(method, types);
            return m.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Calls the one-argument get reflectively; a failed call gives the empty string, which never
     * equals "1".
     */
    private static String systemProperty(String key) {
        Object value = invokeStatic("android.os.SystemProperties", "get", new Class<?>[]{String.class}, key);
        return value == null ? "" : value.toString();
    }

    public static boolean hasTopNotch(Context context) {
        // Boolean.TRUE.equals also turns the null returned on failure into false.
        return Boolean.TRUE.equals(invokeStatic("com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen", new Class<?>[0]));
    }

    public static boolean hasNotchProperty(Context context) {
        // Follows the same null-to-false rule; the int argument is passed boxed through the
        // varargs.
        return Boolean.TRUE.equals(invokeStatic("android.util.FtFeature", "isFeatureSupport", new Class<?>[]{int.class}, 0x20));
    }

    public static boolean hasFixedNotch(Context context) {
        // Unlike the other checks, this uses PackageManager rather than reflection, so it needs a
        // non-null context.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getFixedNotchHeight() {
        // A constant number of pixels, not scaled for screen density.
        return FIXED_NOTCH_HEIGHT;
    }

    /**
     * 刘海高度按状态栏高度计
     */
    public static int getNotchHeight(Context context) {
        // Looks up the framework status_bar_height dimension; an id of 0 means it was not found
        // and gives height 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNotchFlagSupported() {
        // True from API 26 (8.0) on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean hasFlaggedNotch(Context context) {
        return "1".equals(systemProperty("ro.miui.notch"));
    }

    /**
     * Expects an Activity context: any other Context makes the cast throw, which is caught and
     * printed just like a missing addExtraFlags method. NOTCH_FLAGS combines 0x100, 0x200 and
     * 0x400 into 0x700.
     */
    public static void setNotchFlag(Context context) {
        try {
            Method m = android.view.Window.class.getMethod("addExtraFlags", int.class);
            m.invoke(((Activity) context).getWindow(), NOTCH_FLAGS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean hasNotchFeature(Context context) {
        // Uses the same reflective check as hasTopNotch.
        return hasTopNotch(context);
    }

    /**
     * Only probes whether the class loads; it does not check for the methods that
     * enableNotchFeature calls.
     */
    public static boolean canUseNotchFeature(Context context) {
        try {
            Class.forName("com.huawei.android.view.LayoutParamsEx");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Wraps the window's current LayoutParams object and adds NOTCH_FEATURE through addHwFlags;
     * any reflective failure is printed.
     */
    public static void enableNotchFeature(Context context) {
        try {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            Class<?> ex = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Object wrapper = ex.getConstructor(WindowManager.LayoutParams.class).newInstance(params);
            ex.getMethod("addHwFlags", int.class).invoke(wrapper, NOTCH_FEATURE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static DisplayCutout getDisplayCutout(Context context) {
        // Before API 28, or without an Activity, there is no cutout to query, so null is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return null;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // Root insets are null until the decor view is attached, so calling this too early reports
        // no cutout.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasDisplayCutout(Context context) {
        return getDisplayCutout(context) != null;
    }

    /**
     * Does nothing below API 28 or for a non-Activity context. setAttributes is needed to apply
     * the changed mode to the window.
     */
    private static void setCutoutMode(Context context, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = mode;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static void hideDisplayCutout(Context context) {
        setCutoutMode(context, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }

    public static void useDisplayCutout(Context context) {
        setCutoutMode(context, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    public static boolean hasNotch(Context context) {
        // From API 28 the DisplayCutout result alone decides, so the vendor checks below run only
        // on older versions. TOP_NOTCH and FEATURE_NOTCH share one check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return hasDisplayCutout(context);
        }
        switch (DeviceCategory.getKind()) {
            case TOP_NOTCH:
            case FEATURE_NOTCH:
                return hasTopNotch(context);
            case PROPERTY_NOTCH:
                return hasNotchProperty(context);
            case FIXED_NOTCH:
                return hasFixedNotch(context);
            case FLAG_NOTCH:
                return hasFlaggedNotch(context);
            default:
                return false;
        }
    }

    /**
     * 刘海占用的边距：左、上、右、下
     */
    public static int[] getNotchBounds(Context context) {
        // A cutout gives its four safe insets. Otherwise the notch is assumed to be at the top:
        // FIXED_NOTCH gives {0, 80, 0, 0}, and other kinds use the status bar height, even when
        // hasNotch would report false.
        DisplayCutout cutout = getDisplayCutout(context);
        if (cutout != null) {
            return new int[]{cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                    cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()};
        }
        int height = DeviceCategory.getKind() == DeviceCategory.DeviceCategoryKind.FIXED_NOTCH
                ? getFixedNotchHeight() : getNotchHeight(context);
        return new int[]{0, height, 0, 0};
    }
}
