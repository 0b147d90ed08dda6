/*
 * Copies one string from the request into Hawk storage under a fixed decrypted key, replacing any
 * earlier value; a missing key is only logged.
 */
package app.bridge.handlers;

import com.orhanobut.hawk.Hawk;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePreferenceHandler extends NativeCallbackHandler {
    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            String value = jsonObject.getString(StringCipher.decrypt(""));
            Hawk.put(StringCipher.decrypt(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
