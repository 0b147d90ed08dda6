/*
 * Copies selected caller parameters into a new map under decoded keys, adds the device id from
 * SettingsStore, and puts two entries with fixed empty values. An optional parameter is added only
 * when it is non-blank.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import com.alipay.apmobilesecuritysdk.storage.SettingsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数收集类
 *
 */
public final class ParamCollector {

    /**
     * 参数收集
     */
    public static synchronized Map<String, String> collect(Context ctx, Map<String, String> paramMap) {
        // Empty defaults mean a missing key, or a null paramMap, still puts that output entry with
        // "".
        String firstValue = "";
        String secondValue = "";
        String thirdValue = "";
        String fourthValue = "";
        String fifthValue = "";
        String sixthValue = "";
        String deviceId = "";
        String optionalValue = "";

        Map<String, String> map = new HashMap<String, String>();

        firstValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), firstValue);
        secondValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), secondValue);
        thirdValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), thirdValue);
        fourthValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), fourthValue);
        fifthValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), fifthValue);
        sixthValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), sixthValue);
        // The device id always comes from SettingsStore, never from paramMap.
        deviceId = SettingsStore.getDeviceId(ctx);
        optionalValue = StringUtils.mapValueOr(paramMap, StringCodec.decode(""), optionalValue);

        map.put(StringCodec.decode(""), firstValue);
        map.put(StringCodec.decode(""), secondValue);
        map.put(StringCodec.decode(""), "");
        map.put(StringCodec.decode(""), deviceId);
        map.put(StringCodec.decode(""), thirdValue);
        map.put(StringCodec.decode(""), sixthValue);
        map.put(StringCodec.decode(""), "");
        map.put(StringCodec.decode(""), fourthValue);
        map.put(StringCodec.decode(""), fifthValue);

        // A blank optional value leaves its key out of the map entirely, so a containsKey test on
        // the key fails rather than seeing "".
        if (StringUtils.isNotBlank(optionalValue)) {
            map.put(StringCodec.decode(""), optionalValue);
        }
        return map;
    }
}
