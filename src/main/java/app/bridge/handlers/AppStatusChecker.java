/*
 * Answers a bridge request that asks whether an app is installed. It reads one field from the
 * JSON, checks it with AppChecker, and replies through EgretGameManager with a success flag and
 * the field echoed back, even when parsing fails.
 */
package app.bridge.handlers;

import android.content.Context;

import com.prinenia.hall.bean.CommandBuilder;

import org.json.JSONObject;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.device.AppChecker;
import app.manager.EgretGameManager;

/**
 * App状态检查器
 * 处理App安装状态检查相关的桥接操作
 */
public class AppStatusChecker extends NativeCallbackHandler {
    private String text;
    private Context context;

    public AppStatusChecker(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        CommandBuilder response = new CommandBuilder().setCode(StringCipher.decrypt(""));
        // Cleared before parsing so that a failed getString echoes null rather than the value from
        // the previous request.
        text = null;
        try {
            // 从 JSONObject 中获取字段
            text = jsonObject.getString(StringCipher.decrypt(""));
            // 调用方法并获取返回值
            boolean result = AppChecker.isInstalled(context, text);
            response.setSuccess(result);
        } catch (Exception e) {
            response.setSuccess(false);
        } finally {
            response.set(StringCipher.decrypt(""), text);
            EgretGameManager.getInstance().sendCommand(response);
        }
    }
}
