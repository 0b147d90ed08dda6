/*
 * Stores one string from the game's JSON in Hawk under a decrypted key. It then asks the
 * MainActivity on the ActivityStack, if one exists, to refresh its UI and reload its data so the
 * new value is picked up.
 */
package app.bridge.handlers;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.ActivityStack;

import com.prinenia.hall.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

public class SaveConfigCommand extends NativeCallbackHandler {

    public void refreshMainActivity() {
        MainActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity != null) {
            activity.refreshUi();
            activity.reloadData();
        }
    }

    public void saveValue(String string) {
        Hawk.put(StringCipher.decrypt(""), string);
        refreshMainActivity();
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        // A null payload is ignored. A missing key or a failing put is caught and printed, so the
        // MainActivity refresh runs only after a successful put.
        if (jsonObject == null) {
            return;
        }
        try {
            saveValue(jsonObject.getString(StringCipher.decrypt("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
