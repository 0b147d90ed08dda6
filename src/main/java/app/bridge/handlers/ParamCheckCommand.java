/*
 * Reads two strings from the request under decrypted keys and discards them. A missing or
 * non-string value only prints a stack trace, and nothing is stored or sent back.
 */
package app.bridge.handlers;

import android.content.Context;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamCheckCommand extends NativeCallbackHandler {

    private Context ctx;

    public ParamCheckCommand(Context context) {
        ctx = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            jsonObject.getString(StringCipher.decrypt(""));
            jsonObject.getString(StringCipher.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
