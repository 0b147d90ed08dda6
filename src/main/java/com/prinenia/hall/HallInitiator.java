/*
 * Application subclass set up in onCreate. It resets the start-up flags, sets up Hawk storage and
 * the Logger, stores the application context in a shared map, and loads settings from a bundled
 * JSON asset. It also captures package and install details into static JSONObjects. Finally it
 * registers WebActivityGuard and WakeUpReader; WakeUpReader fills sWakeUpData from the first
 * activity's Intent data. getJsRes, getMapping and getSettings return only defaults until onCreate
 * has loaded the settings.
 */
package com.prinenia.hall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.prinenia.hall.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.config.StringCipher;
import app.device.StreamUtils;
import app.lifecycle.WebActivityGuard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用入口：初始化存储与日志，登记页面守护，保存应用、安装与唤醒信息
 */
public class HallInitiator extends Application {

    /** 随应用发布的设置文件 */
    private static final String SETTINGS_ASSET = "hall.json";

    /** 游戏已发出启动完成信号 */
    public static boolean sIsInitialized = false;
    /** 应用包名与版本 */
    public static JSONObject sAppInfo;
    /** 安装来源与安装、更新时间 */
    public static JSONObject sInstallData;
    /** 打开应用的 Intent 所带的数据，没有则为 null */
    public static JSONObject sWakeUpData;

    /**
     * getGlobalObjects returns this map itself, so callers can add to it or read from it directly.
     */
    private static final Map<String, Object> globalObjects = new HashMap<>();
    /**
     * Starts as an empty object, so the getters return defaults before onCreate runs or when the
     * asset can't be read.
     */
    private static JSONObject settings = new JSONObject();

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset first, so these start as false and null each time onCreate runs.
        sIsInitialized = false;
        sWakeUpData = null;
        // Storage and logging are set up before the steps below, which log through Logger.
        // Clearing the adapters first keeps a repeated setup from adding a second
        // AndroidLogAdapter.
        Hawk.init(this).build();
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        globalObjects.put(StringCipher.decrypt(""), getApplicationContext());
        // readSettings never throws; on any failure it returns an empty object.
        settings = readSettings(this);
        readPackageInfo();
        registerActivityLifecycleCallbacks(new WebActivityGuard());
        // Registered last, yet still before any activity is created, so WakeUpReader sees the
        // first launched activity.
        registerActivityLifecycleCallbacks(new WakeUpReader());
    }

    private static JSONObject readSettings(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(SETTINGS_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copyStream(in, out);
            // The whole asset is read into memory and decoded as UTF-8 before parsing. Any I/O or
            // JSON error is logged and gives an empty object, so getJsRes then returns "" and
            // getMapping an empty map.
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            Logger.e(e, SETTINGS_ASSET);
            return new JSONObject();
        } finally {
            // closeQuietly gets null when open failed.
            StreamUtils.closeQuietly(in);
        }
    }

    private void readPackageInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Both objects are created only here. If getPackageInfo throws, both stay null; if a
            // later put throws, sAppInfo may be set while sInstallData stays null.
            sAppInfo = new JSONObject();
            sAppInfo.put("packageName", info.packageName);
            sAppInfo.put("versionName", info.versionName);
            sAppInfo.put("versionCode", info.versionCode);
            sInstallData = new JSONObject();
            // getInstallerPackageName returns null when no installer is recorded, and
            // JSONObject.put with a null value leaves the "installer" key out.
            sInstallData.put("installer", getPackageManager().getInstallerPackageName(getPackageName()));
            sInstallData.put("firstInstallTime", info.firstInstallTime);
            sInstallData.put("lastUpdateTime", info.lastUpdateTime);
        } catch (Exception e) {
            Logger.e(e, "package info");
        }
    }

    /**
     * 全局对象表，保存应用的 Context
     */
    public static Map<String, Object> getGlobalObjects() {
        return globalObjects;
    }

    /**
     * 加密资源所在的 assets 目录，也是其解密密钥
     */
    public static String getJsRes() {
        return settings.optString("jsRes", "");
    }

    /**
     * 加密资源文件名到原文件名的映射
     */
    public static Map<String, String> getMapping() {
        // Builds a new map on every call. optString turns non-string values into text. Example:
        // {"mapping":{"a.bin":"main.js"}} gives a.bin → main.js.
        Map<String, String> mapping = new HashMap<>();
        JSONObject json = settings.optJSONObject("mapping");
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mapping.put(key, json.optString(key));
            }
        }
        return mapping;
    }

    public static JSONObject getSettings() {
        return settings;
    }

    /**
     * 打开大厅并结束当前页
     */
    public static void startHall(Activity activity) {
        // finish runs after startActivity, so the current page is closed and the back button does
        // not return to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 解析第一个页面的 Intent 数据作为唤醒数据
     */
    private static class WakeUpReader implements ActivityLifecycleCallbacks {
        /**
         * Set on the first created activity even when that activity has no data, so later
         * activities never fill sWakeUpData.
         */
        private boolean read = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (read) {
                return;
            }
            read = true;
            Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
            if (data == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("uri", data.toString());
                // getQueryParameterNames throws UnsupportedOperationException for a
                // non-hierarchical URI such as mailto:x, which is caught below. A parameter named
                // "uri" would overwrite the entry above. A repeated name keeps its first value, so
                // ?code=7&code=8 stores "7".
                for (String name : data.getQueryParameterNames()) {
                    json.put(name, data.getQueryParameter(name));
                }
                sWakeUpData = json;
            } catch (JSONException | UnsupportedOperationException e) {
                Logger.e(e, "wake up data");
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
