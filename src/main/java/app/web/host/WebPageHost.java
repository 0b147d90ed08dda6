/*
 * Hosts a stack of web pages inside an activity and acts as the single receiver of their browser
 * callbacks. It turns bridge URLs and JSON commands from page script into native actions: setting
 * titles, showing or hiding buttons, reloading, pushing or popping pages, and finishing the
 * activity with a result written to KeyConfig. The visible page is held in webPage, and the pages
 * it covers wait in viewStack; openPage slides a new page in from the right, and popPage slides
 * the top page out. pageLoaded is set only while one of these transitions runs, and touch and back
 * handling check it. Most methods are synchronized on the host, so commands, callbacks and
 * transitions run one at a time.
 */
package app.web.host;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.config2.StringCodec;
import app.core.common.ui.ActivityNavigator;
import app.config4.DeviceDescriptor;
import app.config4.KeyConfig;
import app.config.store.Telemetry;
import app.track.session.TrackSession;
import app.web.core.util.UrlUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Implements all three WebPageView proxies, so every page built here reports its chrome, client
 * and event callbacks back to this host.
 */
public class WebPageHost extends BaseWebHost implements WebPageView.ChromeProxy, WebPageView.ClientProxy, WebPageView.EventProxy {
    /**
     * Bridge prefixes. shouldOverrideUrl strips jsPrefix from a URL, and handleJsCommand then
     * tests the rest against the other prefixes with startsWith.
     */
    public static final String jsPrefix = StringCodec.decode("");
    public static final String callbackPrefix = StringCodec.decode("");
    public static final String openPrefix = StringCodec.decode("");
    public static final String hidePrefix = StringCodec.decode("");
    public static final String setTitlePrefix = StringCodec.decode("");
    public static final String goBackPrefix = StringCodec.decode("");
    public static final String closePrefix = StringCodec.decode("");
    public static final String reloadPrefix = StringCodec.decode("");
    public static final String newPagePrefix = StringCodec.decode("");
    /**
     * Command names, compared against the command field of JSON callbacks in handleJsonCommand;
     * titleKey is also used as a parameter name.
     */
    public static final String promptKey = StringCodec.decode("");
    public static final String userInfoKey = StringCodec.decode("");
    public static final String userInfoCommand = StringCodec.decode("");
    public static final String backButtonKey = StringCodec.decode("");
    public static final String reloadCommand = StringCodec.decode("");
    public static final String titleKey = StringCodec.decode("");
    public static final String refreshKey = StringCodec.decode("");
    public static final String statusKey = StringCodec.decode("");
    public static final String closeKey = StringCodec.decode("");
    /**
     * A substring that, inside a JS prompt message with a certain prefix, makes onJsPrompt finish
     * the activity.
     */
    private static final String errorMarker = StringCodec.decode("");
    private final TrackSession session;
    /**
     * Set by setPageInfo. When true, requestClose finishes the activity directly; when false, it
     * runs a script in the page instead.
     */
    private boolean closeOnBack = true;
    /**
     * Compared in loadUrl to choose between webPage.load and runScript.
     */
    private String pendingUrl = StringCodec.decode("");
    /**
     * True only during a push or pop animation; while it is set, touches are intercepted and a
     * back press in windowed mode does nothing.
     */
    private boolean pageLoaded = false;
    /**
     * Set by onReceivedError and never cleared here; a full-screen back press reads it.
     */
    private boolean errorReceived;
    private WebPageView webPage = null;
    /**
     * Holds the pages covered by openPage; the top entry is the page that popPage reveals.
     */
    private WebPageStack viewStack = new WebPageStack();

    public WebPageHost(Activity activity, TrackSession session, String url) {
        super(activity, url);
        this.session = session;
        // Builds the first page at once, so later callbacks find webPage set unless that build
        // threw.
        this.createWebPage();
    }

    /**
     * Both option flags are the negation of isFullScreen. On an exception it returns false, and
     * the constructor ignores that result.
     */
    private synchronized boolean createWebPage() {
        try {
            WebPageView.WebPageOptions options = new WebPageView.WebPageOptions(!this.isFullScreen(), !this.isFullScreen());
            this.webPage = new WebPageView(this.activity, this.session, options);
            this.webPage.setChromeProxy(this);
            this.webPage.setWebClientProxy(this);
            this.webPage.setWebEventProxy(this);
            this.addView(this.webPage);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a new page that becomes webPage, while the old page is pushed, not destroyed. If
     * building throws, it returns false before anything is pushed or animated.
     */
    private synchronized boolean openPage(final String url, String title) {
        WebPageView oldWebPage = this.webPage;
        try {
            WebPageView.WebPageOptions options = new WebPageView.WebPageOptions(!this.isFullScreen(), !this.isFullScreen());
            this.webPage = new WebPageView(this.activity, this.session, options);
            this.webPage.setChromeProxy(this);
            this.webPage.setWebClientProxy(this);
            this.webPage.setWebEventProxy(this);
            if (!TextUtils.isEmpty(title)) {
                this.webPage.getTitle().setText(title);
            }
        } catch (Throwable ignore) {
            return false;
        }
        // Blocks touches and back presses during the slide; the animation listener clears the
        // flag.
        this.pageLoaded = true;
        this.viewStack.push(oldWebPage);
        // Slides from one full view width to the right (1.0 of its own width) back to 0 over 400
        // ms, without keeping the end transform.
        TranslateAnimation moveToLeftAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        moveToLeftAnim.setDuration(400);
        moveToLeftAnim.setFillAfter(false);
        moveToLeftAnim.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The covered page stays attached until the slide ends, and the URL runs in the
                // new page only then, so loading starts after the transition.
                WebPageHost.this.removeView(oldWebPage);
                WebPageHost.this.webPage.runScript(url);
                WebPageHost.this.pageLoaded = false;
            }
        });
        this.webPage.setAnimation(moveToLeftAnim);
        this.addView(this.webPage);
        return true;
    }

    /**
     * With an empty stack it finishes the activity; otherwise it reveals the previous page. It
     * returns true in both cases.
     */
    private synchronized boolean popPage() {
        if (this.viewStack.isEmpty()) {
            this.activity.finish();
        } else {
            this.pageLoaded = true;
            final WebPageView oldWebPage = this.webPage;
            this.webPage = this.viewStack.pop();
            // The reverse of the push slide: from offset 0 to one full width to the right.
            TranslateAnimation moveToRightAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            moveToRightAnim.setDuration(400);
            moveToRightAnim.setFillAfter(false);
            oldWebPage.setAnimation(moveToRightAnim);
            moveToRightAnim.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The page that was popped is destroyed after its slide and is never pushed
                    // again.
                    oldWebPage.destroyView();
                    WebPageHost.this.pageLoaded = false;
                }
            });
            this.removeView(oldWebPage);
            this.addView(this.webPage);
        }
        return true;
    }

    /**
     * Goes back in order of preference: first through in-page history, then by popping a stacked
     * page, and only then by finishing with a failed result.
     */
    private synchronized void navigateBack() {
        WebView webView = this.webPage.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (this.viewStack != null && !this.viewStack.isEmpty()) {
            this.popPage();
        } else {
            this.finishWithResult(false);
        }
    }

    /**
     * Records the outcome in KeyConfig before the activity finishes, so it is stored by the time
     * finish is called.
     */
    private synchronized void finishWithResult(boolean success) {
        KeyConfig.setEnabled(success);
        this.activity.finish();
    }

    /**
     * Does nothing when the activity or the page is null.
     */
    private synchronized void requestClose() {
        Activity activity = this.activity;
        WebPageView webPage = this.webPage;
        if (activity != null && webPage != null) {
            if (this.closeOnBack) {
                activity.finish();
            } else {
                webPage.runScript(StringCodec.decode(""));
            }
        }
    }

    /**
     * The command is the URL with jsPrefix removed, and its parameters are parsed once. The first
     * matching prefix wins, so this order matters if one prefix starts with another; commands that
     * match nothing are ignored.
     */
    private synchronized void handleJsCommand(String command) {
        Map<String, String> params = UrlUtils.parseParams(this.session, command);
        if (command.startsWith(callbackPrefix)) {
            // Passes three URL parameters on as the command name, the callback name and the JSON
            // text, in that order.
            this.handleJsonCommand(params.get(StringCodec.decode("")), params.get(StringCodec.decode("")), params.get(StringCodec.decode("")));
        } else if (command.startsWith(goBackPrefix)) {
            this.navigateBack();
        } else if (command.startsWith(setTitlePrefix) && params.containsKey(titleKey)) {
            this.webPage.getTitle().setText(params.get(titleKey));
        } else if (command.startsWith(reloadPrefix)) {
            this.webPage.getWebView().reload();
        } else if (command.startsWith(closePrefix) && params.containsKey(StringCodec.decode(""))) {
            // The button is visible only when the parameter equals one fixed value; any other
            // value makes it INVISIBLE, which keeps its layout space.
            boolean visible = TextUtils.equals(StringCodec.decode(""), params.get(StringCodec.decode("")));
            this.webPage.getBackButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else if (command.startsWith(openPrefix)) {
            // Stores one parameter in KeyConfig, then finishes with success only when another
            // parameter equals a fixed value.
            KeyConfig.setValue(params.get(StringCodec.decode("")));
            this.finishWithResult(TextUtils.equals(StringCodec.decode(""), params.get(StringCodec.decode(""))));
        } else if (command.startsWith(hidePrefix)) {
            this.webPage.runScript(StringCodec.decode(""));
        }
    }

    /**
     * Dispatches a JSON command by its name. It does nothing when there is no page, and it checks
     * the names in order, stopping at the first match.
     */
    private synchronized void handleJsonCommand(String command, String callback, String json) {
        WebPageView webPage = this.webPage;
        if (webPage != null) {
            JSONObject params = UrlUtils.jsonObj(json);
            if (titleKey.equals(command) && params.has(titleKey)) {
                webPage.getTitle().setText(params.optString(titleKey, ""));
            } else if (reloadCommand.equals(command)) {
                webPage.getWebView().reload();
            } else if (newPagePrefix.equals(command)) {
                this.navigateBack();
            } else if (closeKey.equals(command)) {
                KeyConfig.setValue(params.optString(StringCodec.decode(""), null));
                // If the result flag is missing, it defaults to false, so the finish counts as a
                // failure.
                this.finishWithResult(params.optBoolean(StringCodec.decode(""), false));
            } else if (backButtonKey.equals(command)) {
                // Both visibility flags default to true, so a missing field shows the button.
                boolean visible = params.optBoolean(StringCodec.decode(""), true);
                webPage.getBackButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            } else if (refreshKey.equals(command)) {
                boolean visible = params.optBoolean(StringCodec.decode(""), true);
                webPage.getRefreshButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            } else {
                // Opens a page only when the URL field is present. A missing title becomes an
                // empty string, which openPage does not apply.
                if (promptKey.equals(command) && params.optString(StringCodec.decode(""), null) != null) {
                    this.openPage(params.optString(StringCodec.decode("")), params.optString(titleKey, ""));
                } else if (userInfoCommand.equals(command)) {
                    // A field that fails to be added is logged, and the reply is still sent with
                    // whatever fields were set.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put(StringCodec.decode(""), StringCodec.decode(""));
                        jsonObj.put(StringCodec.decode(""), this.session.getUserId());
                        jsonObj.put(StringCodec.decode(""), this.session.getSessionId());
                    } catch (Throwable e) {
                        Telemetry.logWarning(this.session, StringCodec.decode(""), StringCodec.decode(""), e);
                    }
                    // Formats the callback name and the JSON text, with one substring removed,
                    // into a script and runs it in the current page.
                    webPage.runScript(String.format(StringCodec.decode(""), callback, jsonObj.toString().replace(StringCodec.decode(""), "")));
                }
            }
        }
    }

    // Touches are swallowed while a page transition is running.
    @Override
    public synchronized boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pageLoaded || super.onInterceptTouchEvent(event);
    }

    /**
     * Returns false only for an empty URL, which lets the WebView load it; every other URL is
     * consumed here. The checks run in this order: UrlUtils handlers, the bridge prefix, an exact
     * URL that finishes with failure, two prefixes run in the page, and finally an external Intent
     * whose failure is only logged.
     */
    @Override
    public synchronized boolean shouldOverrideUrl(WebPageView page, String url) {
        if (TextUtils.isEmpty(url)) return false;

        Activity activity = this.activity;
        // Without an activity, the URL is consumed and nothing is loaded.
        if (activity == null) return true;

        if (UrlUtils.tryHandle(this.session, url, activity)) return true;

        if (url.startsWith(jsPrefix)) {
            this.handleJsCommand(url.substring(jsPrefix.length()));
        } else if (TextUtils.equals(url, StringCodec.decode(""))) {
            this.finishWithResult(false);
        } else if (url.startsWith(StringCodec.decode("")) || url.startsWith(StringCodec.decode(""))) {
            this.webPage.runScript(url);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction(StringCodec.decode(""));
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Throwable e) {
                Telemetry.logException(this.session, StringCodec.decode(""), e);
            }
        }
        return true;
    }

    @Override
    public synchronized void onCloseRequested(WebPageView page) {
        this.requestClose();
    }

    @Override
    public synchronized boolean onJsPrompt(WebPageView page, String url, String message, String extra, JsPromptResult result) {
        // The prompt is always cancelled and reported as handled, so the page never shows a
        // dialog; a matching message also posts a finish to the UI thread.
        if (message.startsWith(StringCodec.decode("")) && message.contains(errorMarker)) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebPageHost.this.activity.finish();
                }
            });
        }
        result.cancel();
        return true;
    }

    /**
     * Always consumes the back press. In full screen, when the page can go back but no load error
     * has been received, the press does nothing; after an error, a key built from DeviceDescriptor
     * is stored before finishing.
     */
    @Override
    public synchronized boolean handleBackPress() {
        Activity activity = this.activity;
        if (activity == null) return true;

        if (this.isFullScreen()) {
            WebPageView page = this.webPage;
            if (page == null || page.getWebView() == null) {
                activity.finish();
                return true;
            }
            WebView webView = page.getWebView();
            if (!webView.canGoBack()) {
                KeyConfig.setValue(KeyConfig.getPrimaryKey());
                activity.finish();
                return true;
            }
            if (!this.hasErrorReceived()) {
                return true;
            }
            DeviceDescriptor navigationInfo = DeviceDescriptor.create(DeviceDescriptor.NavigationRequestType.current());
            KeyConfig.setValue(KeyConfig.combineKey(navigationInfo.getPrimary(), navigationInfo.getSecondary(), ""));
            activity.finish();
            return true;
        }

        // In windowed mode the press is ignored while a transition runs.
        if (!this.pageLoaded) {
            this.requestClose();
        }
        return true;
    }

    @Override
    public synchronized void retryLoad(WebPageView webPage) {
        // Hides the refresh button while reloading; onLoadFailed and onReceivedError show it
        // again.
        WebView webView = webPage.getWebView();
        webView.reload();
        webPage.getRefreshButton().setVisibility(View.INVISIBLE);
    }

    @Override
    public synchronized boolean onLoadFailed(WebPageView webPage, String url) {
        // Logs the elapsed realtime with a short form of the URL, runs a script in the page and
        // shows the refresh button.
        Telemetry.logDebug(this.session, StringCodec.decode(""), StringCodec.decode(""), SystemClock.elapsedRealtime() + StringCodec.decode("") + UrlUtils.describeUrl(url));
        webPage.runScript(StringCodec.decode(""));
        webPage.getRefreshButton().setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public synchronized void loadUrl(String url) {
        // The fixed pendingUrl value chooses a plain load with no extra data; any other value runs
        // the URL through runScript.
        if (StringCodec.decode("").equals(this.pendingUrl)) {
            this.webPage.load(url, null);
        } else {
            this.webPage.runScript(url);
        }
        // WebView settings are applied after the load call has been issued.
        BaseWebHost.configureWebView(this.webPage.getWebView());
    }

    @Override
    public synchronized boolean onUrlLoading(WebPageView page, String url) {
        // Only logs the event; returning false leaves the normal loading path in place.
        Telemetry.logDebug(this.session, StringCodec.decode(""), StringCodec.decode(""), SystemClock.elapsedRealtime() + StringCodec.decode("") + UrlUtils.describeUrl(url));
        return false;
    }

    @Override
    public synchronized void onPageTitleReceived(WebPageView page, String title) {
        if (!title.startsWith(StringCodec.decode("")) && !page.getUrl().endsWith(title)) {
            this.webPage.getTitle().setText(title);
        }
    }

    /**
     * Unlike most methods, this read is not synchronized.
     */
    public boolean hasErrorReceived() {
        return this.errorReceived;
    }

    @Override
    public synchronized boolean onReceivedError(WebPageView page, int code, String message, String url) {
        // Returning false leaves the error's default handling in place after the flag is set and
        // the refresh button is shown.
        this.errorReceived = true;
        Telemetry.logInfo(this.session, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") + url);
        page.getRefreshButton().setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * The handler is neither cancelled nor allowed to proceed until the dialog's listener runs.
     * That listener cancels it, stores the primary key and finishes the activity.
     */
    @Override
    public synchronized boolean onSslError(WebPageView page, SslErrorHandler handler, SslError error) {
        final Activity activity = this.activity;
        if (activity == null) return true;

        Telemetry.logInfo(this.session, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") + error);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.showDialog(activity, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface anInterface, int i) {
                        handler.cancel();
                        Telemetry.logInfo(WebPageHost.this.session, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
                        KeyConfig.setValue(KeyConfig.getPrimaryKey());
                        activity.finish();
                    }
                }, null, null);
            }
        });
        return true;
    }

    /**
     * Requires webPage to be set, because the title is written to it directly.
     */
    public synchronized void setPageInfo(String title, String pendingUrl, boolean closeOn) {
        this.pendingUrl = pendingUrl;
        this.webPage.getTitle().setText(title);
        this.closeOnBack = closeOn;
    }

    /**
     * Only the current page gets destroyView; the stacked pages are just removed from the stack.
     */
    @Override
    public synchronized void destroy() {
        this.webPage.destroyView();
        this.viewStack.clear();
    }

    /**
     * An animation listener whose callbacks do nothing, so a subclass overrides only the ones it
     * needs. Its private constructor limits subclasses to code inside WebPageHost, and as an inner
     * class each instance is tied to a host.
     */
    public abstract class AnimationEndAdapter implements Animation.AnimationListener {
        private AnimationEndAdapter() {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
