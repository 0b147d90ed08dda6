/*
 * Sends the game side two values stored in Hawk: a path string, which defaults to
 * StringKeys.Paths.DEFAULT_PATH, and a version list kept as a JSON string. Gson parses that string
 * into ErrorVersionData objects, which are then rebuilt as a JSONArray of objects holding each
 * entry's version and path.
 */
package app.bridge.handlers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinenia.hall.bean.CommandBuilder;
import com.prinenia.hall.bean.ErrorVersionData;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.StringCipher;
import app.config.StringKeys;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

/**
 * 版本列表发送器
 * 处理版本列表传输相关的桥接操作
 */
public class VersionListSender extends NativeCallbackHandler {
    private final Context context;

    public VersionListSender(Context context) {
        this.context = context;
    }

    @Override
    public void handleJson(JSONObject data) {
        try {
            String jsonErrorVersionList = Hawk.get(StringCipher.decrypt(""), StringCipher.decrypt(""));
            // The anonymous TypeToken subclass keeps the generic List<ErrorVersionData> type at
            // runtime, so Gson builds typed elements rather than maps.
            Type errorVersionListType = new TypeToken<List<ErrorVersionData>>() {
            }.getType();

            List<ErrorVersionData> errorVersionDataList = new Gson().fromJson(jsonErrorVersionList, errorVersionListType);

            JSONArray errorVersionList = new JSONArray();
            // Gson returns null for a null or empty input string. The loop then throws and the
            // catch prints the error without sending anything, while a stored empty JSON array
            // sends an empty list.
            for (ErrorVersionData errorVersionData : errorVersionDataList) {
                JSONObject entry = new JSONObject();
                entry.put(StringCipher.decrypt(""), errorVersionData.version);
                entry.put(StringCipher.decrypt(""), errorVersionData.path);
                errorVersionList.put(entry);
            }
            String pathList = Hawk.get(StringCipher.decrypt(""), StringKeys.Paths.DEFAULT_PATH);

            CommandBuilder commandBuilder = new CommandBuilder()
                    .set(StringCipher.decrypt(""), pathList)
                    .set(StringCipher.decrypt(""), errorVersionList)
                    .setCode(StringCipher.decrypt(""));
            EgretGameManager.getInstance().sendCommand(commandBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
