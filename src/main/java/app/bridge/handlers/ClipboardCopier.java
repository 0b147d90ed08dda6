/*
 * Copies a text field from a bridge request onto the system clipboard as plain text and reports
 * the outcome through EgretGameManager. The reply is sent from the finally block, so the caller
 * gets one response whether the copy succeeds, the service is unavailable or the field is missing.
 */
package app.bridge.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.prinenia.hall.bean.CommandBuilder;

import org.json.JSONObject;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

/**
 * 剪贴板复制器
 * 处理剪贴板复制相关的桥接操作
 */
public class ClipboardCopier extends NativeCallbackHandler {
    private Context context;

    public ClipboardCopier(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        CommandBuilder response = new CommandBuilder();
        response.setCode(StringCipher.decrypt(""));
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringCipher.decrypt(""));
            // getSystemService can return null, and that case reports failure without throwing.
            if (clipboard != null) {
                String text = jsonObject.getString(StringCipher.decrypt(""));
                ClipData clip = ClipData.newPlainText(StringCipher.decrypt(""), text);
                clipboard.setPrimaryClip(clip);
                response.setSuccess(true);
            } else {
                response.setSuccess(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setSuccess(false);
        } finally {
            EgretGameManager.getInstance().sendCommand(response);
        }
    }
}
