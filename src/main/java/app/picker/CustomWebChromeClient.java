/*
 * Hands a web page's file-picker requests to a ChooserCallback and opens the page's pop-up windows
 * as child WebViews of the opener. The three openFileChooser overloads all end in onUriChooser
 * with a single-Uri callback, while onShowFileChooser passes the multi-Uri callback to
 * onFileChooser. With no callback set, neither is called. Closing the main window inside a
 * CommonWebActivity shows that activity's menu dialog.
 */
package app.picker;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenia.hall.activity.CommonWebActivity;

import app.config.StringCipher;

// 配置 WebChromeClient
public class CustomWebChromeClient  extends WebChromeClient {

    private Context context;

    public CustomWebChromeClient( Context context) {
        this.context = context;
    }

    private ChooserCallback chooserCallback;

    public void setChooserCallback(ChooserCallback chooserCallback) {
        this.chooserCallback = chooserCallback;
    }

    // 处理文件选择（不指定 accept 类型）
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Passes an empty accept type, which is what onUriChooser receives when the page gave
        // none.
        openFileChooser(uploadMsg, "");
    }

    // 处理文件选择（指定 accept 类型），转交给回调
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (null != chooserCallback) {
            chooserCallback.onUriChooser(uploadMsg, acceptType);
        }
    }

    // 处理文件选择（带 capture 参数，capture 被忽略）
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (context instanceof CommonWebActivity){
            ((CommonWebActivity) context).showMenuDialog();
        }
    }

    @Override
    public boolean onCreateWindow(final WebView parent, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning true without a message means no window is created, yet the request still
        // counts as handled.
        if (resultMsg == null) {
            return true;
        }

        Object transportObj = resultMsg.obj;
        if (transportObj instanceof WebView.WebViewTransport) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) transportObj;

            final WebView newView = new WebView(context);
            newView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            WebSettings settings = newView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            // 在 UA 后追加标识
            String originalUA = settings.getUserAgentString();
            // The suffix appended to the page's user agent is decoded at runtime by StringCipher.
            settings.setUserAgentString(originalUA + StringCipher.decode("Bj0rODcqPRsbPT8hYAUhKzYgLSsbDhQf"));
            settings.setSupportZoom(false);
            settings.setUseWideViewPort(true);
            // Together with wide viewport and overview mode, the initial scale of 1 set below, a
            // percentage, opens the page zoomed out so it fits the view width.
            settings.setLoadWithOverviewMode(true);

            // 设定初始缩放
            newView.setInitialScale(1);

            // 设置新的 WebViewClient 处理页面跳转
            newView.setWebViewClient(new WebViewClient());

            newView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    // When the pop-up page closes itself, its view is taken out of the opener's
                    // WebView, which it was added to below.
                    parent.removeView(newView);
                }
            });

            // 新窗口添加到容器
            parent.addView(newView);

            // The new view must be set on the transport and the message sent back, or WebView
            // never connects the opener page to this window.
            transport.setWebView(newView);
            resultMsg.sendToTarget();
        }

        return true;
    }

    // 处理 Android 5.0 及以上版本的文件选择
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        if (null != chooserCallback) {
            chooserCallback.onFileChooser(filePathCallback, fileChooserParams);
        }
        return true;
    }

    // 打开文件选择器的回调接口
    public interface ChooserCallback {
        void onFileChooser(ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams);

        void onUriChooser(ValueCallback<Uri> uploadMsg, String acceptType);
    }
}
