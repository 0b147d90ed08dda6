package com.prinenia.hall.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenia.hall.activity.JavascriptInterface;

import app.config.StringCipher;
import app.picker.CustomWebChromeClient;

public class ZpWebView extends WebView {
    
    private String                  appCachePath;
    private CustomWebChromeClient   chromeClient;
    
    public ZpWebView(Context context) {
        super(context);
        initSettings();
    }

    public ZpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public ZpWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        chromeClient = new CustomWebChromeClient(getContext());
        WebSettings settings = getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        //允许WebView使用javaScript脚本。
        settings.setJavaScriptEnabled(true);
        //设置是否允许WebView使用缩放的功能
        settings.setSupportZoom(false);
        //设置默认为屏幕缩放适应打开
        this.setInitialScale(1);
        //设置此属性，可任意比例缩放。
        settings.setUseWideViewPort(true);
        //设置此属性时，缩放至适应屏幕大小。
        settings.setLoadWithOverviewMode(true);

        this.setWebChromeClient(chromeClient);
        this.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return followLink(view, url);
            }
        });
        addJavascriptInterface(new JavascriptInterface((Activity) getContext()), StringCipher.decode(""));
        
        appCachePath = getContext().getFilesDir().getAbsolutePath() + StringCipher.decode("");
        settings.setAppCachePath(appCachePath);
        //缓存大小
        settings.setAppCacheMaxSize(20 * 1024 * 1024);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setUserAgentString(settings.getUserAgentString() + StringCipher.decode(""));
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        settings.setSupportMultipleWindows(true);//支持多窗口
        settings.setAllowFileAccessFromFileURLs(false);//本地文件页的js不能读取其他文件或跨域
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);//支持访问文件
    }
    
    /**
     * 同一站点的链接在本视图中打开；其他站点的页面交给系统打开，拿不到本页的 JS 接口
     */
    public static boolean followLink(WebView view, String url) {
        Uri target = Uri.parse(url);
        String current = view.getUrl();
        if (current == null || TextUtils.equals(target.getHost(), Uri.parse(current).getHost())) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void setOpenFileChooserCallBack(CustomWebChromeClient.ChooserCallback callBack) {
        chromeClient.setChooserCallback(callBack);
    }
}
