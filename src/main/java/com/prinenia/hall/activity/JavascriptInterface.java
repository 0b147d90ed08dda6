/*
 * Exposes methods to page script through the WebView JavaScript bridge: one forwards a string to
 * the game manager as a command, one finishes the held activity, one tells script it runs inside
 * this app's web view, and one opens an external target described by JSON.
 */
package com.prinenia.hall.activity;

import android.app.Activity;

import com.prinenia.hall.bean.CommandBuilder;

import hall.lib.core.StringDecoder;
import app.manager.EgretGameManager;
import app.bridge.handlers.OpenExternalUriHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptInterface {
    private final Activity activity;

    public JavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    @android.webkit.JavascriptInterface
    public void bridge(String params) {
        // The script's string goes into the command unchanged as a single field.
        EgretGameManager.getInstance().sendCommand(new CommandBuilder().setCode(StringDecoder.decode("")).set(StringDecoder.decode(""), params));
    }

    @android.webkit.JavascriptInterface
    public void closeSelf() {
        this.activity.finish();
    }

    @android.webkit.JavascriptInterface
    public boolean isWebView() {
        // Always true, so page script can detect it is running inside the app.
        return true;
    }

    @android.webkit.JavascriptInterface
    public void openApp(String params) {
        // Malformed JSON is printed and ignored, and nothing is opened.
        try {
            JSONObject json = new JSONObject(params);
            OpenExternalUriHandler opener = new OpenExternalUriHandler(this.activity);
            opener.handleJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
