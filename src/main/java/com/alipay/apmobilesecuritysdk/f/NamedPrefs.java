/*
 * Reads and writes strings in private SharedPreferences files. The global variants find the
 * running Application by reflection and use the same file name with "global_" in front, so one
 * logical file has a per-context copy and a global copy.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * 按文件名与键读写的存储：带 Context 的存入该文件的 SharedPreferences；不带 Context 的是
 * 全局存储，存入当前应用的同名全局文件
 */
public final class NamedPrefs {

    private static final String GLOBAL_PREFIX = "global_";

    public static String read(Context context, String file, String key) {
        // An absent key gives "" rather than null, which callers test with isBlank.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void write(Context context, String file, String key, String value) {
        // commit writes synchronously, so the value is stored by the time this returns.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String readGlobal(String file, String key) {
        Context app = application();
        return app == null ? "" : read(app, GLOBAL_PREFIX + file, key);
    }

    public static void writeGlobal(String file, String key, String value) {
        Context app = application();
        if (app != null) {
            write(app, GLOBAL_PREFIX + file, key, value);
        }
    }

    @SuppressLint("PrivateApi")
    private static Context application() {
        try {
            // Any exception from the reflective lookup gives null, and then readGlobal returns ""
            // and writeGlobal does nothing.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
