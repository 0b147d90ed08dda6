package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class TripleInfoStore {
    public static synchronized void init() {
    }

    public static synchronized void save(Context context, StoredInfo storedInfo) {
        try {
            JSONObject info = new JSONObject();
            info.put(StringCodec.decode(""), storedInfo.a);
            info.put(StringCodec.decode(""), storedInfo.b);
            info.put(StringCodec.decode(""), storedInfo.c);
            String infos = info.toString();
            com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""), infos);
            com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""), infos);
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.LogWriter.logException(e);
        }
    }

    public static synchronized StoredInfo load(Context context) {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        }

        if (StringUtils.isBlank(stored)) {
            return null;
        }

        return a(stored);
    }

    public static synchronized StoredInfo loadDefault() {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return a(stored);
    }

    public static synchronized StoredInfo loadSaved(Context context) {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return a(stored);
    }

    public static synchronized void a(Context context) {
        com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""), "");
        com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""), "");
    }

    private static StoredInfo a(String stored) {
        try {
            if (StringUtils.isBlank(stored)) {
                return null;
            }
            JSONObject info = new JSONObject(stored);
            return new StoredInfo(info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")));
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.LogWriter.logException(e);
            return null;
        }
    }
}
