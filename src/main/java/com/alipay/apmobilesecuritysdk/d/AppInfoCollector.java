/*
 * Builds a fresh map of application facts: the package name, the DeviceIdProvider device id, two
 * constant values, and one value copied from the caller's map. The method is synchronized on the
 * class.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import app.config2.StringCodec;
import app.device2.DeviceIdProvider;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 包信息获取类
 *
 */
public final class AppInfoCollector {

    public static synchronized Map<String, String> collect(Context ctx,
                                                      Map<String, String> mapKV) {
        // A null map or a missing key gives "", so the output always contains this entry.
        String inputValue = StringUtils.mapValueOr(mapKV, StringCodec.decode(""), "");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringCodec.decode(""), ctx.getPackageName());
        DeviceIdProvider.getInstance();
        // getDeviceId is static and takes the context; the getInstance result on the line above is
        // not kept.
        map.put(StringCodec.decode(""), DeviceIdProvider.getDeviceId(ctx));
        map.put(StringCodec.decode(""), StringCodec.decode(""));
        map.put(StringCodec.decode(""), StringCodec.decode(""));
        map.put(StringCodec.decode(""), inputValue);
        return map;
    }
}
