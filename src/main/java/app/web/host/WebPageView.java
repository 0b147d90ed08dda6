/*
 * One web page screen: a vertical layout with a title bar (back button, centred title, refresh
 * button) above a WebView that fills the rest. WebView callbacks and button clicks are forwarded
 * to three proxies set after construction. Until a proxy is set, each callback falls back as noted
 * at that callback: default chrome behaviour, no url override, ignored errors, a cancelled SSL
 * error. destroyView detaches the page from its parent and destroys the WebView.
 */
package app.web.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.track.session.TrackSession;

/**
 * 一页网页：上方是返回、标题、刷新的标题栏，下方是 WebView。网页的事件交给三个代理。
 */
public class WebPageView extends LinearLayout {

    /**
     * Immutable choices made once at construction. Later changes need getTitle or getBackButton on
     * the built view.
     */
    public static class WebPageOptions {
        final boolean showTitleBar;
        final boolean showBackButton;

        public WebPageOptions(boolean showTitleBar, boolean showBackButton) {
            this.showTitleBar = showTitleBar;
            this.showBackButton = showBackButton;
        }
    }

    /**
     * Receives JavaScript prompt dialogs and non-null page titles.
     */
    public interface ChromeProxy {
        boolean onJsPrompt(WebPageView page, String url, String message, String extra, JsPromptResult result);

        void onPageTitleReceived(WebPageView page, String title);
    }

    /**
     * Decides url overrides and error handling. For onReceivedError and onSslError, returning true
     * means the proxy took the event; the other results are ignored.
     */
    public interface ClientProxy {
        boolean shouldOverrideUrl(WebPageView page, String url);

        boolean onUrlLoading(WebPageView page, String url);

        boolean onReceivedError(WebPageView page, int code, String message, String url);

        boolean onSslError(WebPageView page, SslErrorHandler handler, SslError error);

        boolean onLoadFailed(WebPageView page, String url);
    }

    /**
     * Handles the back and refresh buttons of the title bar.
     */
    public interface EventProxy {
        void onCloseRequested(WebPageView page);

        void retryLoad(WebPageView page);
    }

    private final TextView title;
    private final Button backButton;
    private final Button refreshButton;
    private final WebView webView;
    /**
     * The proxies are read when each event fires, not captured at construction, so setting one
     * later still routes the events that follow.
     */
    private ChromeProxy chromeProxy;
    private ClientProxy clientProxy;
    private EventProxy eventProxy;

    public WebPageView(Activity activity, TrackSession session, WebPageOptions options) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(activity);
        backButton.setText("<");
        title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        refreshButton = new Button(activity);
        refreshButton.setText("↻");
        // The refresh button starts INVISIBLE rather than GONE, so it keeps its space and the
        // title stays centred. Callers reveal it through getRefreshButton.
        refreshButton.setVisibility(INVISIBLE);
        bar.addView(backButton);
        // A zero width with weight 1 gives the title all the width left between the two buttons.
        bar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(refreshButton);
        // GONE removes the whole bar from layout, so the WebView takes the full height.
        bar.setVisibility(options.showTitleBar ? VISIBLE : GONE);
        // INVISIBLE keeps the back button's space so the title does not shift.
        backButton.setVisibility(options.showBackButton ? VISIBLE : INVISIBLE);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new WebView(activity);
        BaseWebHost.configureWebView(webView);
        // Zero height with weight 1 lets the WebView fill all height below the bar.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventProxy != null) {
                    eventProxy.onCloseRequested(WebPageView.this);
                }
            }
        });
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventProxy != null) {
                    eventProxy.retryLoad(WebPageView.this);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Without a proxy, the default WebChromeClient handling applies to the prompt.
                return chromeProxy != null
                        ? chromeProxy.onJsPrompt(WebPageView.this, url, message, defaultValue, result)
                        : super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String text) {
                // Null titles are dropped, so proxies only ever receive real text.
                if (chromeProxy != null && text != null) {
                    chromeProxy.onPageTitleReceived(WebPageView.this, text);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a proxy this returns false, and the WebView loads the url itself.
                return clientProxy != null && clientProxy.shouldOverrideUrl(WebPageView.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (clientProxy != null) {
                    // The proxy's return value is ignored here; it cannot stop the page from
                    // starting.
                    clientProxy.onUrlLoading(WebPageView.this, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error the client does not take is a failed load.
                if (clientProxy != null && !clientProxy.onReceivedError(WebPageView.this, errorCode, description, failingUrl)) {
                    // The result of onLoadFailed is ignored.
                    clientProxy.onLoadFailed(WebPageView.this, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (clientProxy == null || !clientProxy.onSslError(WebPageView.this, handler, error)) {
                    // Cancelling rejects the certificate and stops that load. This happens when no
                    // proxy is set or the proxy returns false.
                    handler.cancel();
                }
            }
        });
    }

    public void setChromeProxy(ChromeProxy proxy) {
        chromeProxy = proxy;
    }

    public void setWebClientProxy(ClientProxy proxy) {
        clientProxy = proxy;
    }

    public void setWebEventProxy(EventProxy proxy) {
        eventProxy = proxy;
    }

    public TextView getTitle() {
        return title;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getRefreshButton() {
        return refreshButton;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        String url = webView.getUrl();
        // Before any load, WebView.getUrl returns null, which becomes "" here.
        return url == null ? "" : url;
    }

    public void load(String url, Map<String, String> headers) {
        // A null header map is replaced by an empty one before the call.
        webView.loadUrl(url, headers == null ? new HashMap<String, String>() : headers);
    }

    /**
     * 载入地址或执行 javascript: 脚本
     */
    public void runScript(String script) {
        // Passes the string straight to loadUrl, so "javascript:..." runs in the page and any
        // other url navigates.
        webView.loadUrl(script);
    }

    public void destroyView() {
        // The page leaves its parent before its WebView is destroyed, so the layout never keeps a
        // destroyed WebView.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        webView.destroy();
    }
}
