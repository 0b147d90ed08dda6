/*
 * Bridge handler that closes the CommonWebActivity found on the ActivityStack, if there is one,
 * and tells the game through EgretGameManager whether it did. The success flag on the reply is
 * true only when such an activity was found and closed.
 */
package app.bridge.handlers;

import android.content.Context;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.ActivityStack;
import app.manager.EgretGameManager;

import com.prinenia.hall.activity.CommonWebActivity;
import com.prinenia.hall.bean.CommandBuilder;

import org.json.JSONObject;

public class CloseWebCommand extends NativeCallbackHandler {

    private Context context;

    public CloseWebCommand(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        // The builder is created before the lookup so that both branches send the same decrypted
        // code and differ only in the success flag.
        CommandBuilder commandBuilder = new CommandBuilder()
                .setCode(StringCipher.decrypt(""));
        CommonWebActivity activity = (CommonWebActivity) ActivityStack.getInstance().findActivity(CommonWebActivity.class);
        if (activity != null) {
            activity.exitApp();
            EgretGameManager.getInstance().sendCommand(commandBuilder.setSuccess(true));
        } else {
            EgretGameManager.getInstance().sendCommand(commandBuilder.setSuccess(false));
        }
    }
}
