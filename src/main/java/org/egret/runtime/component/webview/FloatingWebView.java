/*
 * Lays a full-size overlay over a parent layout. The overlay holds a WebView that loads a fixed
 * page, plus a rounded button that shows and hides the WebView. Link navigation inside the page is
 * cancelled. runScript runs code by loading a URL built around its Base64 text, and scripts that
 * arrive before the first page finishes are queued until onPageFinished flushes them in order. The
 * button is placed near the bottom-right after the first layout, moved by DraggableButton within
 * the overlay, and pulled back inside by onLayout after a size change.
 */
package org.egret.runtime.component.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config2.StringCodec;

import java.util.ArrayList;
import java.util.List;

public final class FloatingWebView extends FrameLayout
{
    private final TextView toggleButton;
    /**
     * True while the WebView is shown. The button's click listener reads it to choose between hide
     * and show.
     */
    private boolean visible = false;
    private WebView webView;
    /**
     * Holds scripts in arrival order until the first page-finished callback.
     */
    private List<String> pendingScripts = new ArrayList();
    /**
     * Set by the first page finish and never reset, so later scripts bypass the queue.
     */
    private boolean pageLoaded = false;

    /**
     * The constructor adds the overlay to the given parent itself; the -1 layout values match the
     * parent in both dimensions.
     */
    @SuppressLint({"SetJavaScriptEnabled", ""})
    public FloatingWebView(final Context context, FrameLayout parent) {
        super(context);
        visible = true;

        float density = context.getResources().getDisplayMetrics().density;

        webView = new WebView(context);
        addView(webView, new LayoutParams(-1, -1));
        parent.addView(this, new LayoutParams(-1, -1));

        WebSettings ws = webView.getSettings();
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Both overloads return true, which tells the WebView not to follow link navigation
        // started inside the page. loadUrl calls from this class are not affected.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                FloatingWebView.this.onPageFinished();
            }

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }


            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        // Styles the button: blue fill, 15dp corner radius, 1px opaque black outline, white text,
        // and size wrapped to its content (the -2 values).
        this.toggleButton = new DraggableButton(context);
        GradientDrawable roundBG = new GradientDrawable();
        roundBG.setColor(0xFF006ab2);
        roundBG.setCornerRadius(15.0F * density);
        roundBG.setStroke(1, -16777216);
        this.toggleButton.setPadding(30, 7, 30, 7);
        this.toggleButton.setText(StringCodec.decode(""));
        this.toggleButton.setTextSize(15.0F);
        this.toggleButton.setBackground(roundBG);
        this.toggleButton.setTextColor(-1);
        addView(this.toggleButton, new LayoutParams(-2, -2));

        // Posting defers placement until after layout. Before layout, getWidth and getHeight
        // return 0.
        post(new Runnable() {

            public void run() {
                FloatingWebView.this.repositionButton();
            }
        });
        this.toggleButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (FloatingWebView.this.visible)
                    FloatingWebView.this.hide();
                else
                    FloatingWebView.this.show();
            }
        });
        // Loads the fixed page whose address comes from StringCodec.
        webView.loadUrl(StringCodec.decode(""));
    }

    // Keeps the button inside the given bounds after a layout change
    private void clampButton(int parentRight, int parentBottom) {
        // Only pulls the button back from the right and bottom edges. With a width of 1080 and a
        // 200px button at left margin 950, the margin becomes 880.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)toggleButton.getLayoutParams();
        boolean needUpdate = false;
        int scrollBarWidth = toggleButton.getWidth();
        int scrollBarHeight = toggleButton.getHeight();

        if (lp.leftMargin + scrollBarWidth > parentRight) {
            lp.leftMargin = (parentRight - scrollBarWidth);
            needUpdate = true;
        }
        if (lp.topMargin + scrollBarHeight > parentBottom) {
            lp.topMargin = (parentBottom - scrollBarHeight);
            needUpdate = true;
        }
        if (needUpdate)
            toggleButton.setLayoutParams(lp);
    }

    private void repositionButton() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)toggleButton.getLayoutParams();
        int toggleButtonWidth = toggleButton.getWidth();
        int toggleButtonHeight = toggleButton.getHeight();

        // Places the button 50px from the right and 30px from the bottom: an overlay of 1080 by
        // 1920 with a 200 by 80 button gives margins of 830 and 1810.
        lp.leftMargin = (getWidth() - toggleButtonWidth + -50);
        lp.topMargin = (getHeight() - toggleButtonHeight + -30);
        toggleButton.setLayoutParams(lp);
    }

    private void loadScript(String code) {
        // After destroy the WebView is null and the script is dropped. Otherwise the code is
        // Base64-encoded between a StringCodec prefix and suffix and loaded as a URL.
        if (this.webView != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringCodec.decode(""));
            sb.append(encodeBase64(code));
            sb.append(StringCodec.decode(""));
            this.webView.loadUrl(sb.toString());
        }
    }

    private void onPageFinished() {
        pageLoaded = true;
        // Runs after every page finish. Queued scripts run in order, and the list is then replaced
        // with an empty one.
        if (!pendingScripts.isEmpty()) {
            for (String script : pendingScripts) {
                loadScript(script);
            }
            pendingScripts = new ArrayList();
        }
    }

    private static String encodeBase64(String input) {
        // Encodes with the platform default charset. Base64.DEFAULT wraps its output with line
        // breaks.
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    public void show() {
        this.visible = true;
        // Only the WebView's visibility changes, so the button stays visible and can bring it
        // back. INVISIBLE keeps its layout space.
        this.webView.setVisibility(VISIBLE);
    }

    public void hide() {
        this.visible = false;
        this.webView.setVisibility(INVISIBLE);
    }

    public void destroy() {
        // Removes the button too. Setting webView to null makes later loadScript calls do nothing.
        removeAllViews();
        if (null != webView) {
            webView.setVisibility(GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    // Scripts sent before the page has finished loading are queued
    public void runScript(final String script) {
        if (!pageLoaded) {
            pendingScripts.add(script);
        } else {
            // Once the page has loaded, the script runs on a later pass of the UI message loop,
            // not during this call.
            post(new Runnable() {
                public void run() {
                    loadScript(script);
                }
            });
        }
    }

    public void onLayout(boolean changed, final int left, final int top, final int right, final int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        final int parentWidth = right - left;
        final int parentHeight = bottom - top;
        Log.d(StringCodec.decode(""), String.format(StringCodec.decode(""), parentWidth, parentHeight));
        // Clamping is posted so it reads the button size after the layout pass. A rotation to a
        // 720px-wide overlay pulls a button at left margin 900 back inside.
        post(new Runnable() {
            public void run() {
                clampButton(parentWidth, parentHeight);
            }
        });
    }

    /**
     * Consumes every touch event it receives. It moves its own margins while dragging, and treats
     * a gesture that never moved far enough as a click.
     */
    public final class DraggableButton extends Button
    {
        private int startLeftMargin;
        private int startTopMargin;
        private int downRawX;
        private int downRawY;
        private boolean dragged;

        public DraggableButton(Context context) {
            super(context);
        }

        public boolean onTouchEvent(MotionEvent event) {
            int rawX = (int)event.getRawX();
            int rawY = (int)event.getRawY();
            int MASK_ACTION = 255;
            FrameLayout.LayoutParams lp;
            // Masking with 255 drops the pointer-index bits, leaving the plain action code.
            switch (event.getAction() & MASK_ACTION) {
                case MotionEvent.ACTION_DOWN:
                    // Stops ancestor views from taking over the gesture partway through a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lp = (FrameLayout.LayoutParams)getLayoutParams();
                    startLeftMargin = lp.leftMargin;
                    startTopMargin = lp.topMargin;
                    downRawX = rawX;
                    downRawY = rawY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int toggleButtonWidth;
                    int toggleMaxWidth;
                    int toggleButtonHeight;
                    int toggleMaxHeight;

                    // The new margin is the start margin plus the pointer offset, clamped to lie
                    // between 0 and the overlay size minus the button size: a start of 100 moved
                    // by -150 gives 0.
                    int lft = startLeftMargin + rawX - downRawX;
                    int tp = startTopMargin + rawY - downRawY;
                    toggleButtonWidth = getWidth();
                    toggleButtonHeight = getHeight();

                    toggleMaxWidth = FloatingWebView.this.getWidth() - toggleButtonWidth;
                    toggleMaxHeight = FloatingWebView.this.getHeight() - toggleButtonHeight;

                    if (lft < 0)
                    {
                        lft = 0;
                    }
                    else if (lft > toggleMaxWidth)
                    {
                        lft = toggleMaxWidth;
                    }
                    if (tp < 0)
                    {
                        tp = 0;
                    }
                    else if (tp > toggleMaxHeight)
                    {
                        tp = toggleMaxHeight;
                    }
                    // Small movements still count as a tap, not a drag
                    double dist = Math.pow(rawX - downRawX, 2.0D ) + Math.pow(rawY - downRawY , 2.0D);
                    int minTouchFarDist = 40;
                    // The threshold is 40px from the down point: a move of 30 by 30 gives 1800,
                    // above 1600, so it drags; a move of 20 by 30 gives 1300, so it does not.
                    if (dist > Math.pow((double)minTouchFarDist, 2.0D ))
                    {
                        this.dragged = true;
                        lp = (FrameLayout.LayoutParams)getLayoutParams();
                        lp.leftMargin = (lft);
                        lp.topMargin = (tp);
                        setLayoutParams(lp);
                    }
                    break;
                // If no drag happened, release performs a click and toggles the WebView. After a
                // drag, release only resets the flag.
                case MotionEvent.ACTION_UP:
                    if (this.dragged)
                        this.dragged = false;
                    else {
                        callOnClick();
                    }break;
            }

            return true;
        }
    }
}
