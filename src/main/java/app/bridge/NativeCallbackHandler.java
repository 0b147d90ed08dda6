/*
 * Base class for Egret native-interface callbacks: callback parses the incoming text as JSON, logs
 * it, then calls handleJson and afterParse in that order.
 */
package app.bridge;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import app.config.StringCipher;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏侧回调帧的模板基类.
 * <p>
 * 子类只需实现 {@link #handleJson(JSONObject)}; 需要在解析后追加逻辑
 * 时覆写 {@link #afterParse(JSONObject)}.
 */
public abstract class NativeCallbackHandler implements INativePlayer.INativeInterface {

    /** 解析并分发行为. */
    public abstract void handleJson(JSONObject jsonObject);

    /** 可选的解析后钩子, 默认无操作. */
    public void afterParse(JSONObject jsonObject) {
    }


    @Override
    public void callback(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                // Null or empty text is replaced with a decrypted fallback before parsing, so the
                // JSONObject constructor never receives null.
                text = StringCipher.decrypt("");
            }
            JSONObject jsonObject = new JSONObject(text);
            logPayload(jsonObject);
            handleJson(jsonObject);
            afterParse(jsonObject);

        } catch (JSONException e) {
            // Only the JSONObject constructor can throw this here; on a parse failure the trace is
            // printed and neither hook runs, while runtime exceptions from the hooks reach the
            // caller.
            e.printStackTrace();
        }

    }

    /** 记录收到的帧 JSON. */
    public void logPayload(JSONObject jsonObject) {
        Logger.d(jsonObject.toString());
    }

}
