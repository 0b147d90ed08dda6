/*
 * Exposes two deprecated ways to get the identifier, each returning a decoded default string
 * instead of null when none is found: getUtdid reads the cached device record, while
 * getUtdidForUpdate reruns the store's lookup on every call.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.a.a.StringHelper;

import app.config2.StringCodec;

public class UTDevice {

    private static String loadUtdid(Context context) {
        DeviceRecord info = DeviceInfoProvider.getDeviceInfo(context);
        if (info == null || StringHelper.isEmpty(info.getUtdid())) {
            return StringCodec.decode("");
        }
        return info.getUtdid();
    }

    private static String loadUtdidForUpdate(Context context) {
        // Bypasses the store's cached value, so each call re-reads the sources and generates a new
        // identifier only if none is found.
        final String utdid = UtdidStore.getInstance(context).getOrCreateUtdid();
        if (utdid == null || StringHelper.isEmpty(utdid)) {
            return StringCodec.decode("");
        }
        return utdid;
    }

    @Deprecated
    public static String getUtdid(Context context) {
        return loadUtdid(context);
    }

    @Deprecated
    public static String getUtdidForUpdate(Context context) {
        return loadUtdidForUpdate(context);
    }
}
