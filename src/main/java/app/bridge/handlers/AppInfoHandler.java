/*
 * Answers an app-info request by adding a flag to the shared HallInitiator.sAppInfo object and
 * passing its JSON text to the game via callExternal; on any exception it sends a failure command
 * instead.
 */
package app.bridge.handlers;

import android.content.Context;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.bean.CommandBuilder;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

import org.json.JSONObject;

/**
 * Get application information
 *
 *
 */
public class AppInfoHandler extends NativeCallbackHandler {
    private final Context context;

    public AppInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            JSONObject appInfo = HallInitiator.sAppInfo;
            // put changes the shared static object itself, so the flag stays set for later
            // readers; a null sAppInfo throws here and leads to the failure command.
            appInfo.put(StringCipher.decrypt(""), true);
            String param = appInfo.toString();
            EgretGameManager.getInstance().callExternal(StringCipher.decrypt(""), param);
        } catch (Exception e) {
            e.printStackTrace();
            EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                    .setCode(StringCipher.decrypt("")).setSuccess(false));
        }
    }
}
