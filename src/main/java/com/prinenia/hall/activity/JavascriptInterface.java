package com.prinenia.hall.activity;

import android.app.Activity;

import com.prinenia.hall.bean.CommandBuilder;

import hall.lib.core.StringDecoder;
import hall.lib.core.command.CommandDispatcher;
import hall.lib.core.module.helper.AppOpener;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptInterface {
    private final Activity activity;

    public JavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    @android.webkit.JavascriptInterface
    public void bridge(String params) {
        CommandDispatcher.getInstance().send(new CommandBuilder().setCode(StringDecoder.decode("")).set(StringDecoder.decode(""), params));
    }

    @android.webkit.JavascriptInterface
    public void closeSelf() {
        this.activity.finish();
    }

    @android.webkit.JavascriptInterface
    public boolean isWebView() {
        return true;
    }

    @android.webkit.JavascriptInterface
    public void openApp(String params) {
        try {
            JSONObject json = new JSONObject(params);
            AppOpener opener = new AppOpener(this.activity);
            opener.handleJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
