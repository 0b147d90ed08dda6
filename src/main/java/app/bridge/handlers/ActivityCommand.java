/*
 * Bridge handler that ignores its JSON payload and asks AppUtils to restart the app, using the
 * Activity supplied at construction.
 */
package app.bridge.handlers;

import android.app.Activity;

import app.bridge.NativeCallbackHandler;
import app.device.AppUtils;

import org.json.JSONObject;

public class ActivityCommand extends NativeCallbackHandler {

    private Activity activity;

    public ActivityCommand(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        AppUtils.restartApp(activity);
    }
}
