/*
 * Abstract ViewGroup that hosts web content: every child is measured and laid out to fill the host
 * exactly. Its url is handed to the subclass's loadUrl the first time the view is attached to a
 * window. configureWebView sets the shared WebView settings that the page views use.
 */
package app.web.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 承载网页的视图：子视图铺满自身，加入窗口时载入地址
 */
public abstract class BaseWebHost extends ViewGroup {

    protected final Activity activity;
    private final String url;
    /**
     * Guards onAttachedToWindow so that detaching and reattaching, for example when the host is
     * moved between parents, does not reload the initial url.
     */
    private boolean loaded = false;

    public BaseWebHost(Activity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for page scripts, while file access and
        // password saving are turned off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
    }

    /**
     * 所在窗口是否全屏
     */
    public boolean isFullScreen() {
        // Reads the fullscreen flag from the activity window's current attributes at call time;
        // the result is not stored.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public abstract boolean handleBackPress();

    public abstract void loadUrl(String url);

    public abstract void destroy();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            loaded = true;
            loadUrl(url);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The host takes its size from the parent spec, bounded below by its suggested minimum
        // size. Each child then gets EXACTLY that size, so a 1080×1920 host forces 1080×1920
        // children.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child coordinates are relative to the host, so each child spans 0..width and
            // 0..height; r - l is the host width.
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
