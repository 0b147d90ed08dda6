/*
 * Deprecated handler whose handleJson does nothing, so any frame it receives is only parsed and
 * logged by the base class.
 */
package app.bridge.handlers;

import android.content.Context;

import app.bridge.NativeCallbackHandler;

import org.json.JSONObject;

@Deprecated
public class LegacyNoopHandler extends NativeCallbackHandler {

    private final Context context;
    public LegacyNoopHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleJson(JSONObject jsonObject) {
        // 无操作.

    }
}
