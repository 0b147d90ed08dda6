/*
 * Sends HallInitiator.sInstallData to the game as the command body; when that data is null nothing
 * is sent, so the request gets no reply.
 */
package app.bridge.handlers;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.bean.CommandBuilder;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

import org.json.JSONObject;

public class InstallDataHandler extends NativeCallbackHandler {
    @Override
    public void handleJson(JSONObject jsonObject) {
        CommandBuilder builder = new CommandBuilder().setCode(StringCipher.decrypt(""));
        JSONObject installData = HallInitiator.sInstallData;
        if (installData != null) {
            builder.setJsonObject(installData);
            EgretGameManager.getInstance().sendCommand(builder);
        }
    }
}
