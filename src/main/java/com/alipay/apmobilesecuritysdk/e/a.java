package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class a {
    public static synchronized void a() {
    }

    public static synchronized void a(Context context, b storedInfo) {
        try {
            JSONObject info = new JSONObject();
            info.put(StringCodec.decode(""), storedInfo.a);
            info.put(StringCodec.decode(""), storedInfo.b);
            info.put(StringCodec.decode(""), storedInfo.c);
            String infos = info.toString();
            com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""), infos);
            com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""), infos);
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.a.a(e);
        }
    }

    public static synchronized b b(Context context) {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        }

        if (StringUtils.isBlank(stored)) {
            return null;
        }

        return a(stored);
    }

    public static synchronized b b() {
        String stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
        if (StringUtils.isBlank(stored)) {
            return null;
        }
        return a(stored);
    }

    public static synchronized b c(Context context) {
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

    private static b a(String stored) {
        try {
            if (StringUtils.isBlank(stored)) {
                return null;
            }
            JSONObject info = new JSONObject(stored);
            return new b(info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")),
                    info.optString(StringCodec.decode("")));
        } catch (Exception e) {
            com.alipay.apmobilesecuritysdk.c.a.a(e);
            return null;
        }
    }
}
