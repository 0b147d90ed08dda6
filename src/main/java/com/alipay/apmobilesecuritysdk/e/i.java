package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class i {
    private static String a = "";
    private static String b = "";
    private static String c = "";
    private static String d = "";
    private static String e = "";
    private static Map<String, String> f = new HashMap<>();

    public static synchronized void a() {
    }

    public static synchronized void a(b storedInfo) {
        if (storedInfo != null) {
            a = storedInfo.a;
            b = storedInfo.b;
            c = storedInfo.c;
        }
    }

    public static synchronized void a(c cachedInfo) {
        if (cachedInfo != null) {
            a = cachedInfo.a;
            b = cachedInfo.b;
            d = cachedInfo.d;
            e = cachedInfo.e;
            c = cachedInfo.c;
        }
    }

    public static synchronized boolean a(Context context, String key) {
        long duration = 86400000L;

        try {
            long value = h.a(context);
            if (value >= 0) {
                duration = value;
            }
        } catch (Throwable throwable) {
        }

        try {
            if (Math.abs(System.currentTimeMillis() - h.h(context, key)) < duration) {
                return true;
            }
        } catch (Throwable throwable) {
            com.alipay.apmobilesecuritysdk.c.a.a(throwable);
        }

        return false;
    }

    public static synchronized c g() {
        return new c(a, b, c, d, e);
    }

    public static synchronized String a(String key) {
        String exactKey = new StringBuilder().append(StringCodec.decode("")).append(key).toString();
        if (f.containsKey(exactKey)) {
            String value = f.get(exactKey);
            return StringUtils.isNotBlank(value) ? value : "";
        } else {
            return "";
        }
    }

    public static synchronized void a(String key, String value) {
        String exactKey = new StringBuilder().append(StringCodec.decode("")).append(key).toString();
        if (f.containsKey(exactKey)) {
            f.remove(exactKey);
        }

        f.put(exactKey, value);
    }

    public static synchronized String b() {
        return a;
    }

    public static void b(String value) {
        a = value;
    }

    public static synchronized String c() {
        return b;
    }

    public static void c(String value) {
        b = value;
    }

    public static synchronized String d() {
        return d;
    }

    public static void d(String value) {
        c = value;
    }

    public static synchronized String e() {
        return e;
    }

    public static void e(String value) {
        d = value;
    }

    public static synchronized String f() {
        return c;
    }

    public static void f(String value) {
        e = value;
    }

    public static void h() {
        f.clear();
        a = "";
        b = "";
        d = "";
        e = "";
        c = "";
    }
}
