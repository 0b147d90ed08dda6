package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import org.json.JSONObject;

public final class e {
    public static f a(Context context) {
        if (context == null) {
            return null;
        } else {
            String stored = com.alipay.apmobilesecuritysdk.f.a.a(context, StringCodec.decode(""), StringCodec.decode(""));
            if (StringUtils.isBlank(stored)) {
                stored = com.alipay.apmobilesecuritysdk.f.a.a(StringCodec.decode(""), StringCodec.decode(""));
            }

            if (StringUtils.isBlank(stored)) {
                return null;
            } else {
                try {
                    JSONObject info = new JSONObject(stored);
                    f value = new f();
                    value.a(info.getString(StringCodec.decode("")));
                    value.b(info.getString(StringCodec.decode("")));
                    value.c(info.getString(StringCodec.decode("")));
                    value.d(info.getString(StringCodec.decode("")));
                    value.e(info.getString(StringCodec.decode("")));
                    return value;
                } catch (Exception e) {
                    com.alipay.apmobilesecuritysdk.c.LogWriter.logException(e);
                    return null;
                }
            }
        }
    }
}
