/*
 * Flags a device as suspicious when BuildInfo reports it rooted or running as an emulator. The
 * root check runs first, and the emulator check is skipped when it succeeds.
 */
package com.alipay.apmobilesecuritysdk.common;

import android.content.Context;

import app.device2.BuildInfo;

/**
 * 设备是否可疑：已 root 或是模拟器
 */
public final class DeviceChecker {

    public static boolean isSuspicious(Context context) {
        return BuildInfo.isRooted() || BuildInfo.isEmulator(context);
    }
}
