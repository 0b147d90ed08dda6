/*
 * Opens a URL from the request with an intent, adding a decrypted prefix when the URL does not
 * already start with a second decrypted string.
 */
package app.bridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenUrlHandler extends NativeCallbackHandler {
    private final Context context;
    public OpenUrlHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            String url = jsonObject.getString(StringCipher.decrypt(""));
            Uri uri;
            if (url.startsWith(StringCipher.decrypt(""))) {
                uri = Uri.parse(url);
            } else {
                uri = Uri.parse(StringCipher.decrypt("") + url);
            }
            Intent intent=new Intent(StringCipher.decrypt(""),uri);
            // No FLAG_ACTIVITY_NEW_TASK is set and only JSONException is caught, so an exception
            // from startActivity propagates to the caller.
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
