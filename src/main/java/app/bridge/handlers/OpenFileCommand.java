/*
 * Opens a file named in the game's request in an external app by firing an intent from the Context
 * stored in HallInitiator's global objects. Each path ends by sending the game a command with a
 * success flag. The flag is false when the context is missing, when the file does not exist on API
 * 24 and above, or when reading the JSON or building or starting the intent throws. It is true
 * once startActivity returns.
 */
package app.bridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.bean.CommandBuilder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFileCommand extends NativeCallbackHandler {

    private String getStringOrEmpty(JSONObject data, String key) throws JSONException {
        // A missing key yields an empty string instead of a JSONException. On API 24 and above an
        // empty path then fails the exists check.
        return data.has(key) ? data.getString(key) : "";
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        Context context = (Context) HallInitiator.getGlobalObjects().get(StringCipher.decrypt(""));
        if (context == null) {
            EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                    .setSuccess(false)
                    .setCode(StringCipher.decrypt("")));
            return;
        }
        try {
            String path = getStringOrEmpty(jsonObject, StringCipher.decrypt(""));
            Intent intent = new Intent(StringCipher.decrypt(""));
            // Starting an activity from a Context that is not an Activity requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(path);
                if (file.exists()) {
                    Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + StringCipher.decrypt(""), file);
                    intent.setDataAndType(contentUri, StringCipher.decrypt(""));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                            .setSuccess(false)
                            .setCode(StringCipher.decrypt("")));
                    return;
                }
            } else {
                // Below N, the raw path is appended to a decrypted prefix and parsed directly,
                // with no existence check.
                intent.setDataAndType(Uri.parse(StringCipher.decrypt("") + path), StringCipher.decrypt(""));
            }
            context.startActivity(intent);
            EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                    .setSuccess(true)
                    .setCode(StringCipher.decrypt("")));
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            EgretGameManager.getInstance().sendCommand(new CommandBuilder()
                    .setSuccess(false)
                    .setCode(StringCipher.decrypt("")));
        }
    }
}
