/*
 * Maps Build.MANUFACTURER, lowercased, to the notch check that NotchHelper should use, by
 * substring match. A null manufacturer is treated as empty and gives NORMAL.
 */
package org.egret.runtime.component.device;

import android.os.Build;

/**
 * 按厂商区分刘海屏的检测方式（仅 8.0/8.1 需要，9.0 起统一用 DisplayCutout）
 */
public class DeviceCategory {

    public enum DeviceCategoryKind {
        NORMAL,
        // 系统接口报告顶部刘海
        TOP_NOTCH,
        // 系统属性报告刘海
        PROPERTY_NOTCH,
        // 系统特性声明刘海，高度固定
        FIXED_NOTCH,
        // 窗口标志启用刘海区
        FLAG_NOTCH,
        // 窗口扩展特性启用刘海区
        FEATURE_NOTCH
    }

    public static DeviceCategoryKind getKind() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // The checks run in order and the first match wins, so a maker string containing both
        // "huawei" and "honor" maps to TOP_NOTCH.
        if (maker.contains("huawei")) {
            return DeviceCategoryKind.TOP_NOTCH;
        } else if (maker.contains("honor")) {
            return DeviceCategoryKind.FEATURE_NOTCH;
        } else if (maker.contains("vivo")) {
            return DeviceCategoryKind.PROPERTY_NOTCH;
        } else if (maker.contains("oppo")) {
            return DeviceCategoryKind.FIXED_NOTCH;
        } else if (maker.contains("xiaomi")) {
            return DeviceCategoryKind.FLAG_NOTCH;
        }
        return DeviceCategoryKind.NORMAL;
    }

    /**
     * 横屏时刘海是否在右侧：屏幕顺时针转到 270 度时刘海在右
     */
    public static boolean isNotchOnRight() {
        // Returns false when no Activity is current. Only rotation 270 counts, so 90 gives false.
        android.app.Activity activity = org.egret.runtime.core.AndroidNativePlayer.getActivity();
        return activity != null && ScreenMetrics.getNormalizedRotation(activity) == 270;
    }
}
