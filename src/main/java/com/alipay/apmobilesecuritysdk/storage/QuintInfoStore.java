package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class QuintInfoStore {
    public static synchronized void init() {
    }

    public static synchronized void save(Context context, CachedInfo cachedInfo) {
        try {
            JSONObject info = new JSONObject();
            info.put(StringCodec.decode(""), cachedInfo.a);
            info.put(StringCodec.decode(""), cachedInfo.b);
            info.put(StringCodec.decode(""), cachedInfo.c);
            info.put(StringCodec.decode(""), cachedInfo.d);
            info.put(StringCodec.decode(""), cachedInfo.e);
            String infos = info.toString();
            com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""), infos);
            com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""), infos);
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.LogWriter.logException(e);
        }
    }

    public static synchronized CachedInfo load(Context context) {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        }

        if (StringUtils.isBlank(stored)) {
            return null;
        }

        return a(stored);
    }

    public static synchronized CachedInfo loadDefault() {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return a(stored);
    }

    public static synchronized CachedInfo loadSaved(Context context) {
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

    private static CachedInfo a(String stored) {
        try {
            if (StringUtils.isBlank(stored)) {
                return null;
            }
            JSONObject info = new JSONObject(stored);
            return new CachedInfo(info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")));
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.LogWriter.logException(e);
            return null;
        }
    }
}
