/*
 * Shows one web page in a WebView, opened through start() with a title, an orientation and a URL
 * passed as intent extras. onCreate reads those extras, registers the activity in
 * WebViewBridge.sharedViews under its title, picks landscape or portrait, sets up the WebView, and
 * then either loads the URL or, when the URL lacks the expected prefix, shows a toast and the
 * close button instead. LoadingWebClient drives the loading view and the close button: each page
 * start hides the button and starts a timer, and its TimeoutObserver shows the button if
 * onPageFinished has not run by then. onDestroy clears and destroys the WebView and deletes the
 * stored databases and cache directories.
 */
package com.prinenia.hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prinenia.hall.R;
import com.prinenia.hall.web.ZpWebView;

import app.config.StringCipher;
import app.core.common.base.BaseActivity;
import app.bridge.handlers.WebViewBridge;
import app.core.common.observer.CallbackObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class OtherWebActivity extends BaseActivity {

    /**
     * Delay before the close button appears for a page that is still loading; used by the timer in
     * onPageStarted.
     */
    public static final int TIMEOUT_MILLIS = 3000;
    private WebView webView;
    private View loadingView;
    private View floatButton;
    private String cachePath;
    /**
     * Name under which the JavascriptInterface object is exposed to page scripts in initWebView.
     */
    public static final String jsInterfaceName = StringCipher.decrypt("");

    private String title;

    private String orientation;

    private String url;


    /**
     * Packs the three values into intent extras; the extra keys here must match the ones onCreate
     * reads back.
     */
    public static void start(Context context, String url, String orientation, String title) {
        Intent intent = new Intent(context, OtherWebActivity.class);
        intent.putExtra(StringCipher.decrypt(""), title);
        intent.putExtra(StringCipher.decrypt(""), orientation);
        intent.putExtra(StringCipher.decrypt(""), url);
        context.startActivity(intent);
    }

    /**
     * These static helpers let the nested static classes and the chrome client reach the private
     * show and hide methods.
     */
    public static void showFloatButtonFor(OtherWebActivity activity) {
        activity.showFloatButton();
    }


    public static void hideLoadingFor(OtherWebActivity activity) {
        activity.hideLoading();
    }

    public static void hideFloatButtonFor(OtherWebActivity activity) {
        activity.hideFloatButton();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_web);

        title = getIntent().getStringExtra(StringCipher.decrypt(""));
        orientation = getIntent().getStringExtra(StringCipher.decrypt(""));
        url = getIntent().getStringExtra(StringCipher.decrypt(""));

        // Registers this activity in the shared map keyed by the title extra.
        WebViewBridge.sharedViews.put(title, this);

        // The null check lets a missing extra fall through to portrait instead of throwing; any
        // value other than the matching one also gives portrait.
        if (orientation != null && orientation.equals(StringCipher.decrypt(""))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.pb_loading);
        initWebView();

        floatButton = findViewById(R.id.float_button);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with the button hidden and the spinner showing; the branch below then sets the
        // first visible state.
        hideFloatButton();
        showLoading();
        // The URL extra must be present, since startsWith is called on it directly; a URL without
        // the expected prefix is never loaded, and the user gets a long toast plus the close
        // button.
        if (!url.startsWith(StringCipher.decrypt(""))) {
            showFloatButton();
            hideLoading();
            Toast.makeText(this, StringCipher.decrypt(""), Toast.LENGTH_LONG).show();
        } else {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Password and form saving are off, and JavaScript is on for both the page and the
        // interface added next.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.addJavascriptInterface(new JavascriptInterface(this), jsInterfaceName);
        webView.setWebChromeClient(createChromeClient());
        webView.setWebViewClient(createWebViewClient());

        // The app cache sits under the app's private files directory; the path is kept in
        // cachePath so release can delete it.
        cachePath = getFilesDir().getAbsolutePath() + StringCipher.decrypt("");
        webSettings.setAppCachePath(cachePath);
        // Cap of 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when stale; onKeyDown switches to
        // LOAD_NO_CACHE before going back.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String defaultUserAgent = webSettings.getUserAgentString();
        // Appends to the default user agent instead of replacing it, so the stock identification
        // stays in front.
        String userAgent = defaultUserAgent + StringCipher.decrypt("");
        webSettings.setUserAgentString(userAgent);

    }

    private WebViewClient createWebViewClient() {
        return new LoadingWebClient(this);
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Every alert is confirmed at once without showing a dialog, and returning true
                // tells the WebView it was handled, so page scripts calling alert carry on
                // immediately.
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Matches the title case-insensitively, using the default locale; a match shows a
                // short toast and the close button.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains(StringCipher.decrypt(""))) {
                    Toast.makeText(OtherWebActivity.this, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
                    OtherWebActivity.showFloatButtonFor(OtherWebActivity.this);
                }
            }
        };
    }

    /**
     * Static, so it holds the activity only through the explicit field rather than an implicit
     * outer reference.
     */
    private static class LoadingWebClient extends WebViewClient {

        private final OtherWebActivity activity;
        /**
         * Set false on each page start and true on each finish; TimeoutObserver reads it when its
         * timer fires.
         */
        private boolean pageFinished;

        public LoadingWebClient(OtherWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The override decision is left to ZpWebView.followLink, whose boolean is returned as
            // is.
            return ZpWebView.followLink(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageFinished = false;
            OtherWebActivity.hideFloatButtonFor(activity);
            // Emits once after TIMEOUT_MILLIS and is observed on the main thread so the observer
            // may touch views; for a page that finishes at 2 s the flag is true at 3 s and nothing
            // happens, while one that finishes at 5 s shows the button at 3 s.
            Observable.timer(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TimeoutObserver(this));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading view on every finished page, including redirects, and marks the
            // flag that TimeoutObserver checks.
            OtherWebActivity.hideLoadingFor(activity);
            pageFinished = true;
        }

        // Shows the close button if the page has not finished loading when the timer fires
        private static class TimeoutObserver extends CallbackObserver<Long> {

            private final LoadingWebClient client;

            public TimeoutObserver(LoadingWebClient client) {
                this.client = client;
            }

            @Override
            public void onNext(Long value) {
                super.onNext(value);
                // Reads the client's flag at firing time, so a newer page start that reset it also
                // counts as unfinished.
                if (!client.pageFinished) {
                    OtherWebActivity.showFloatButtonFor(client.activity);
                }
            }
        }
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showFloatButton() {
        floatButton.setVisibility(View.VISIBLE);
    }

    private void hideFloatButton() {
        floatButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back moves through WebView history while it can; the cache mode is set to LOAD_NO_CACHE
        // first, so the earlier page and later loads come from the network, and only with empty
        // history does back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
            return true;
        } else return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is assigned in onCreate; the guard covers lifecycle calls made before that
        // assignment.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            release();
        }
    }

    /**
     * Clears cache, history and form data before destroy, since the WebView cannot be used after
     * destroy, then removes the databases and cache folders; onDestroy calls it once.
     */
    public void release() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.destroy();
        deleteDatabase(StringCipher.decrypt(""));
        deleteDatabase(StringCipher.decrypt(""));
        File cacheDir = new File(cachePath);
        // This second folder sits under getCacheDir rather than the files directory; each folder
        // is deleted only if it exists.
        File cacheDir2 = new File(getCacheDir().getAbsolutePath() + StringCipher.decrypt(""));
        if (cacheDir2.exists()) {
            cacheDir2.delete();
        }
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
    }

}
