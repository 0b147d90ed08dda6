/*
 * Closes a WebView registered in WebViewBridge.sharedViews under the id from the request. It
 * removes the view from the game screen when one is found, drops the id from the map either way,
 * and reports success or failure with the id echoed back. It then clears the bridge's file
 * chooser. A private helper clears WebView cookies.
 */
package app.bridge.handlers;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.prinenia.hall.activity.MainActivity;
import com.prinenia.hall.bean.CommandBuilder;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.manager.EgretGameManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes a shared WebView by its id
 *
 *
 */
public class WebViewCloseHandler extends NativeCallbackHandler {
    private MainActivity activity;

    public WebViewCloseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            String viewId = jsonObject.getString(StringCipher.decrypt("MSYg"));
            CommandBuilder builder = new CommandBuilder().setCode(StringCipher.decrypt("JyMrPCEQOCEt"))
                    .set(StringCipher.decrypt("MSYg"), viewId);
            // Only a WebView entry counts as success; a missing id or another type gives failure
            // but is still removed from the map.
            Object view = WebViewBridge.sharedViews.get(viewId);
            if (view instanceof WebView) {
                EgretGameManager.getInstance().removeView((View) view);
                builder.setSuccess(true);
            } else {
                builder.setSuccess(false);
            }
            WebViewBridge.sharedViews.remove(viewId);
            EgretGameManager.getInstance().sendCommand(builder);
            // Runs after the reply, so the file chooser is reset even when no view was found.
            activity.getWebViewBridge().setFileChooser(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clear all WebView cookies, session and saved ones
     */
    private void clearCookies() {
        // Clear cookies
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        // Keeps cookies accepted for later pages after the clear.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // Flushes the removals to storage through the sync manager.
        cookieSyncManager.sync();
    }
}
