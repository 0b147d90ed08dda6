/*
 * Reacts to the game's startup-finished message by setting HallInitiator's static initialized
 * flag. The JSON payload and the stored activity are not used.
 */
package app.bridge.handlers;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.activity.MainActivity;

import app.bridge.NativeCallbackHandler;

import org.json.JSONObject;

/**
 * 游戏启动完成的信号
 */
public class StartupCallback extends NativeCallbackHandler {

    private final MainActivity activity;

    public StartupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        HallInitiator.sIsInitialized = true;
    }
}
