package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class d {
    public static synchronized void a() {
    }

    public static synchronized void a(Context context, c cachedInfo) {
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
            com.alipay.apmobilesecuritysdk.c.a.a(e);
        }
    }

    public static synchronized c b(Context context) {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        }

        if (StringUtils.isBlank(stored)) {
            return null;
        }

        return a(stored);
    }

    public static synchronized c b() {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return a(stored);
    }

    public static synchronized c c(Context context) {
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

    private static c a(String stored) {
        try {
            if (StringUtils.isBlank(stored)) {
                return null;
            }
            JSONObject info = new JSONObject(stored);
            return new c(info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")));
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.a.a(e);
            return null;
        }
    }
}
