/*
 * Reads one text field from a bridge request and builds a CommandBuilder from it with a decrypted
 * code.
 */
package app.bridge.handlers;

import android.app.Activity;

import com.prinenia.hall.bean.CommandBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;

/**
 * 文本相关桥接指令
 */
public class TextCommand extends NativeCallbackHandler {
    /**
     * These are decrypted once at class initialization and are shared by all instances.
     */
    public static final String KEY_FIRST = StringCipher.decrypt("");
    public static final String KEY_SECOND = StringCipher.decrypt("");

    public static final String KEY_THIRD = StringCipher.decrypt("");

    private final Activity activity;

    public TextCommand(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            String text = jsonObject.getString(StringCipher.decrypt(""));
            CommandBuilder commandBuilder = new CommandBuilder()
                    .setCode(StringCipher.decrypt(""))
                    .set(StringCipher.decrypt(""), text);
        } catch (JSONException e) {
            // A missing field makes getString throw JSONException, which is printed, and the
            // method then returns quietly.
            e.printStackTrace();
        }
    }
}
