/*
 * Wraps one private SharedPreferences file as a string key-value store with get, set, remove,
 * clear and a JSON listing of keys. When no context exists at construction, preferences stays null
 * and every method becomes a no-op, returning null or an empty string.
 */
package org.egret.runtime.component.file;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.StringCodec;

import java.util.Iterator;
import java.util.Map;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocalStorage {

    public SharedPreferences preferences = null;

    public LocalStorage(String fileName) {
        //获取上下文
        Context context = AndroidNativePlayer.getContext();
        if (context == null) {
            return;
        }
        // MODE_PRIVATE keeps the file to this app; instances built with the same fileName share
        // the same data.
        preferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
    }

    /**
     * 清除对象数据
     */
    public void clear() {
        if (preferences == null) {
            return;
        }
        //获取编辑器
        SharedPreferences.Editor editor = preferences.edit();
        //清除数据
        editor.clear();
        //提交修改
        editor.apply();
    }

    /**
     * 根据键值获取数据
     */
    public String getItem(String key) {
        if (preferences == null) {
            return null;
        }
        // A missing key gives null rather than an empty string.
        return preferences.getString(key, null);
    }

    /**
     * 返回包含所有元素key的JSON字符串
     */
    public String getItemKeyList() {
        if (preferences == null) {
            return "";
        }
        String sKey = "";
        try {
            Map localAll = preferences.getAll();
            JSONObject local = new JSONObject();
            // Besides the key array the object carries two numeric fields: the fixed 10000 and ten
            // times the entry count, so three stored entries give 30.
            local.put(StringCodec.decode(""), 10000);
            local.put(StringCodec.decode(""), localAll.size() * 10);
            JSONArray array = new JSONArray();
            Iterator it = localAll.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                array.put(key);
            }
            local.put(StringCodec.decode(""), array);
            sKey = local.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays empty if building the JSON threw.
        return sKey;
    }

    /**
     * 删除元素
     */
    public void removeItem(String key) {
        if (preferences == null) {
            return;
        }
        //获取编辑器
        SharedPreferences.Editor editor = preferences.edit();
        //清除数据
        editor.remove(key);
        //提交修改
        editor.apply();
    }

    /**
     * 存储元素
     */
    public void setItem(String key, String data) {
        if (preferences == null) {
            return;
        }
        //获取编辑器
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getItem already sees the value.
        editor.apply();
    }
}
