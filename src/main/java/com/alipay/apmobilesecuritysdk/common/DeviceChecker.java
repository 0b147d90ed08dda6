package com.alipay.apmobilesecuritysdk.common;

import android.content.Context;

import app.device2.DeviceInfo2;

/**
 * 设备是否可疑：已 root 或是模拟器
 */
public final class DeviceChecker {

    public static boolean isSuspicious(Context context) {
        return DeviceInfo2.isRooted() || DeviceInfo2.isEmulator(context);
    }
}
