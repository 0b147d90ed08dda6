/*
 * Opens web content for the game in one of three ways chosen by a type field: a view overlaid on
 * the game, CommonWebActivity, or OtherWebActivity. For the inline case, openWebView builds a new
 * ZpWebView and stores it in the static sharedViews map under the request's tag, removing any
 * earlier view with that tag. It then positions the view from coordinates scaled to the screen and
 * registers a keyboard listener that changes its height. Activity results go to the current
 * FileChooser so file pickers opened from a page can complete.
 */
package app.bridge.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge.NativeCallbackHandler;
import app.config.StringCipher;
import app.config.keyboard.KeyboardHeightProvider;
import app.config.keyboard.KeyboardHeightListener;
import app.manager.EgretGameManager;
import app.picker.FileChooser;

import com.prinenia.hall.activity.CommonWebActivity;
import com.prinenia.hall.activity.MainActivity;
import com.prinenia.hall.activity.OtherWebActivity;
import com.prinenia.hall.web.ZpWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按类型打开网页视图
 */
public class WebViewBridge extends NativeCallbackHandler {

    public static final String TYPE_INLINE = StringCipher.decrypt("");

    public static final String TYPE_COMMON = StringCipher.decrypt("");

    public static final String TYPE_OTHER = StringCipher.decrypt("");

    /**
     * Static, so shared across instances: one entry per tag, holding the latest inline web view
     * opened with that tag.
     */
    public static final Map<String, Object> sharedViews = new HashMap<>();
    private ZpWebView webView;
    private final double density;
    private FileChooser fileChooser;
    private int screenHeight;
    private int screenWidth;
    private MainActivity activity;
    private KeyboardHeightListener keyboardListener;

    public WebViewBridge(MainActivity activity) {
        this.activity = activity;
        // The constructor already builds a web view and chooser; each inline request replaces
        // both.
        webView = createWebView(activity);
        screenHeight = screenWidth = 0;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Game coordinates are scaled against a 640-unit height; a 1280-pixel screen gives 2.0, so
        // an x of 100 becomes 200 pixels.
        density = screenHeight / 640d;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private ZpWebView createWebView(Context context) {
        // Sets the field as well as returning it, and creates a new FileChooser each time, so
        // activity results reach the chooser of the newest web view.
        webView = new ZpWebView(context);
        fileChooser = new FileChooser(activity);
        webView.setOpenFileChooserCallBack(fileChooser);
        return webView;
    }


    public void setFileChooser(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 关闭内嵌网页后没有待处理的选择器
        if (fileChooser != null) {
            fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void openWebView(JSONObject jsonObject, String extTag, String url) throws JSONException {
        webView = createWebView(activity);
        // put returns the earlier value for this tag; if it was a view it is removed from the game
        // layout, leaving one view per tag on screen.
        Object previous = sharedViews.put(extTag, webView);
        if (previous instanceof View) {
            EgretGameManager.getInstance().removeView((View) previous);
        }
        activity.prepareWebView();

        // Position and size arrive in game units; each is multiplied by density and truncated to
        // int.
        int x = (int) (jsonObject.getInt(StringCipher.decrypt("")) * density);
        int y = (int) (jsonObject.getInt(StringCipher.decrypt("")) * density);
        int width = (int) (jsonObject.getInt(StringCipher.decrypt("")) * density);
        int height = (int) (jsonObject.getInt(StringCipher.decrypt("")) * density);

        int marginLeft = x;
        int marginTop = y;
        // The right margin fills the rest of the screen width; e.g. screen 1080, x 200 and width
        // 600 give 280.
        int marginRight = screenWidth - marginLeft - width;


        // The height at open time, captured for the listener, which always subtracts from this
        // starting value rather than from the current height.
        final int lHeight = height;
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, height);
        flp.leftMargin = marginLeft;
        flp.topMargin = marginTop;
        flp.rightMargin = marginRight;
        flp.height = height;
        flp.width = width;
        webView.setLayoutParams(flp);
        webView.loadUrl(url);
        webView.setTag(WebViewBridge.class.getName());
        EgretGameManager.getInstance().addView(webView);

        // Only one keyboard listener is registered at a time; the new one reads the webView field
        // when called, so it resizes whichever view was opened last.
        if (keyboardListener != null) {
            activity.keyboardHelper().removeKeyboardListener(keyboardListener);
        }
        keyboardListener = new KeyboardHeightListener() {
            @Override
            public void onHeightChanged(int visibleHeight, int totalHeight) {
                Log.d(KeyboardHeightProvider.TAG, StringCipher.decrypt("") + visibleHeight);
                ViewGroup.LayoutParams flpT = webView.getLayoutParams();
                // e.g. a starting height of 600 and a visibleHeight of 250 give 350.
                flpT.height = lHeight - visibleHeight;
                webView.setLayoutParams(flpT);
                webView.requestLayout();
            }
        };
        activity.keyboardHelper().addKeyboardListener(keyboardListener);
    }


    @Override
    public void handleJson(JSONObject jsonObject) {
        try {
            String extTag = jsonObject.getString(StringCipher.decrypt(""));
            String type = jsonObject.getString(StringCipher.decrypt(""));
            String targetUrl = jsonObject.getString(StringCipher.decrypt(""));
            String title = jsonObject.getString(StringCipher.decrypt(""));

            // All four keys are read before the type check, so a request missing any of them, even
            // title for the inline case, opens nothing.
            if (type.equals(TYPE_INLINE)) {
                openWebView(jsonObject, extTag, targetUrl);
            } else if (type.equals(TYPE_COMMON)) {
                CommonWebActivity.launch(activity, targetUrl, title, extTag);
            } else {
                OtherWebActivity.start(
                        activity,
                        targetUrl, title, extTag);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
