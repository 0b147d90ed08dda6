/*
 * Opens a URL from a bridge request. It adds a decrypted prefix to the given field and starts an
 * activity with a decrypted action, using FLAG_ACTIVITY_NEW_TASK because the context may not be an
 * Activity. Any failure, including having no app that can handle the intent, shows a short toast
 * and sends no reply.
 */
package app.bridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONObject;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

/**
 * URL启动器
 * 处理URL打开相关的桥接操作
 */
public class UrlLauncher extends NativeCallbackHandler {
    private Context context;

    public UrlLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            String url = jsonObject.getString(StringCipher.decrypt(""));
            String modifiedUrl = StringCipher.decrypt("") + url;
            Intent launchIntent = new Intent(StringCipher.decrypt(""), Uri.parse(modifiedUrl));
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } catch (Exception e) {
            Toast.makeText(context, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
