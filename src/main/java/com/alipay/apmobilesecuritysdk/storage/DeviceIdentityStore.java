/*
 * Loads a DeviceIdentityInfo from a JSON string. It tries the context's own preference file first
 * and falls back to the global copy through NamedPrefs.readGlobal. It returns null for a null
 * context, when both copies are blank, or on any parse error, which is logged.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.c.LogWriter;
import com.alipay.apmobilesecuritysdk.f.NamedPrefs;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class DeviceIdentityStore {
    public static DeviceIdentityInfo load(Context context) {
        if (context == null) {
            return null;
        } else {
            String stored = NamedPrefs.read(context, StringCodec.decode(""), StringCodec.decode(""));
            if (StringUtils.isBlank(stored)) {
                stored = NamedPrefs.readGlobal(StringCodec.decode(""), StringCodec.decode(""));
            }

            if (StringUtils.isBlank(stored)) {
                return null;
            } else {
                try {
                    JSONObject info = new JSONObject(stored);
                    DeviceIdentityInfo value = new DeviceIdentityInfo();
                    // getString throws when a field is missing, so one absent field makes the
                    // whole load return null rather than a partly filled bean.
                    value.setDeviceId(info.getString(StringCodec.decode("")));
                    value.setSubscriberId(info.getString(StringCodec.decode("")));
                    value.setMacAddress(info.getString(StringCodec.decode("")));
                    value.setDeviceToken(info.getString(StringCodec.decode("")));
                    value.setAndroidId(info.getString(StringCodec.decode("")));
                    return value;
                } catch (Exception e) {
                    LogWriter.logException(e);
                    return null;
                }
            }
        }
    }
}
