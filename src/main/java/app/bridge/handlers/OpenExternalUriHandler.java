/*
 * Shows a toast, then opens the URL from the request with an intent whose action is a decrypted
 * string. Any failure, such as a missing key or no matching activity, is logged and a second toast
 * is shown.
 */
package app.bridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

import org.json.JSONObject;

public class OpenExternalUriHandler extends NativeCallbackHandler {
    private final Context context;

    public OpenExternalUriHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            Toast.makeText(context, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
            String url = jsonObject.getString(StringCipher.decrypt(""));
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringCipher.decrypt(""), uri);
            // Start the activity in a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
        }
    }
}
