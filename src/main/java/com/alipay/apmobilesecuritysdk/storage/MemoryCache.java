package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import app.config2.StringCodec;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class MemoryCache {
    private static String a = "";
    private static String b = "";
    private static String c = "";
    private static String d = "";
    private static String e = "";
    private static Map<String, String> f = new HashMap<>();

    public static synchronized void init() {
    }

    public static synchronized void setTriple(StoredInfo storedInfo) {
        if (storedInfo != null) {
            a = storedInfo.a;
            b = storedInfo.b;
            c = storedInfo.c;
        }
    }

    public static synchronized void setQuint(CachedInfo cachedInfo) {
        if (cachedInfo != null) {
            a = cachedInfo.a;
            b = cachedInfo.b;
            d = cachedInfo.d;
            e = cachedInfo.e;
            c = cachedInfo.c;
        }
    }

    public static synchronized boolean isRecent(Context context, String key) {
        long duration = 86400000L;

        try {
            long value = SettingsStore.a(context);
            if (value >= 0) {
                duration = value;
            }
        } catch (Throwable throwable) {
        }

        try {
            if (Math.abs(System.currentTimeMillis() - SettingsStore.h(context, key)) < duration) {
                return true;
            }
        } catch (Throwable throwable) {
            com.alipay.apmobilesecuritysdk.c.LogWriter.logException(throwable);
        }

        return false;
    }

    public static synchronized CachedInfo snapshot() {
        return new CachedInfo(a, b, c, d, e);
    }

    public static synchronized String getCachedToken(String key) {
        String exactKey = new StringBuilder().append(StringCodec.decode("")).append(key).toString();
        if (f.containsKey(exactKey)) {
            String value = f.get(exactKey);
            return StringUtils.isNotBlank(value) ? value : "";
        } else {
            return "";
        }
    }

    public static synchronized void putCachedToken(String key, String value) {
        String exactKey = new StringBuilder().append(StringCodec.decode("")).append(key).toString();
        if (f.containsKey(exactKey)) {
            f.remove(exactKey);
        }

        f.put(exactKey, value);
    }

    public static synchronized String getPrimaryId() {
        return a;
    }

    public static void setPrimaryId(String value) {
        a = value;
    }

    public static synchronized String getSecondaryId() {
        return b;
    }

    public static void setSecondaryId(String value) {
        b = value;
    }

    public static synchronized String getQuaternaryId() {
        return d;
    }

    public static void setTertiaryId(String value) {
        c = value;
    }

    public static synchronized String getQuinaryId() {
        return e;
    }

    public static void setQuaternaryId(String value) {
        d = value;
    }

    public static synchronized String getTertiaryId() {
        return c;
    }

    public static void setQuinaryId(String value) {
        e = value;
    }

    public static synchronized void h() {
        f.clear();
        a = "";
        b = "";
        d = "";
        e = "";
        c = "";
    }
}
