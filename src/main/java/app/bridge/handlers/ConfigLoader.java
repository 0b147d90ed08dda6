/*
 * Captures a batch of configuration values from a bridge request into instance fields. handleJson
 * reads twenty-three keys in turn through optString, so an absent key becomes an empty string
 * instead of an error. The values stay until the next request overwrites them. The constructor
 * takes an application Context from HallInitiator's global object map, and startMainActivity is a
 * static helper that launches MainActivity from any context.
 */
package app.bridge.handlers;

import android.content.Context;
import android.content.Intent;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

/**
 * 配置加载器
 * 读取指令中的配置字段并保存
 */
public class ConfigLoader extends NativeCallbackHandler {
    private String title;
    private String url;
    private String version;
    private String packageName;
    private String message;
    private String iconUrl;
    private String type;
    private String token;
    private String sign;
    private String channel;
    private String deviceId;
    private String region;
    private String path;
    private String name;
    private String label;
    private String extra;
    private String flag;
    private String extraUrl;
    /**
     * These five start as empty strings, while the fields above stay null until the first
     * handleJson call.
     */
    private String emptyA = "";
    private String emptyB = "";
    private String emptyC = "";
    private String emptyD = "";
    private String emptyE = "";
    private Context appContext;

    public ConfigLoader() {
        // The cast assumes the global map holds a Context under this decrypted key; any other type
        // throws ClassCastException when the loader is created.
        appContext = (Context) HallInitiator.getGlobalObjects().get(StringCipher.decrypt(""));
    }

    /**
     * has() avoids the JSONException that getString throws for an absent key. A present value
     * still goes through getString, which coerces it, so a number like 3 comes back as "3".
     */
    private String optString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getString(key);
        }
        return "";
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as an
        // application context, which would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            title = optString(jsonObject, StringCipher.decrypt(""));
            url = optString(jsonObject, StringCipher.decrypt(""));
            version = optString(jsonObject, StringCipher.decrypt(""));
            packageName = optString(jsonObject, StringCipher.decrypt(""));
            message = optString(jsonObject, StringCipher.decrypt(""));
            iconUrl = optString(jsonObject, StringCipher.decrypt(""));
            type = optString(jsonObject, StringCipher.decrypt(""));
            token = optString(jsonObject, StringCipher.decrypt(""));
            sign = optString(jsonObject, StringCipher.decrypt(""));
            channel = optString(jsonObject, StringCipher.decrypt(""));
            deviceId = optString(jsonObject, StringCipher.decrypt(""));
            region = optString(jsonObject, StringCipher.decrypt(""));
            path = optString(jsonObject, StringCipher.decrypt(""));
            name = optString(jsonObject, StringCipher.decrypt(""));
            label = optString(jsonObject, StringCipher.decrypt(""));
            extra = optString(jsonObject, StringCipher.decrypt(""));
            flag = optString(jsonObject, StringCipher.decrypt(""));
            extraUrl = optString(jsonObject, StringCipher.decrypt(""));
            emptyA = optString(jsonObject, StringCipher.decrypt(""));
            emptyB = optString(jsonObject, StringCipher.decrypt(""));
            emptyC = optString(jsonObject, StringCipher.decrypt(""));
            emptyD = optString(jsonObject, StringCipher.decrypt(""));
            emptyE = optString(jsonObject, StringCipher.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
