/*
 * Drives a WebPageHost inside a Robolectric activity and checks it from the outside: the first
 * page loads the given URL, a windowed page sits below its title bar, URL overrides are consumed
 * as commands or dial intents, Back finishes the activity, a load error shows a retry button, and
 * a JS prompt is cancelled before the activity finishes. open() builds a fresh resumed activity
 * for each test, and showHost() then attaches a new host as its content. page() always reads the
 * host's last child, so assertions follow whichever page was added most recently.
 */
package app.web.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.lang.reflect.Field;

import app.config4.KeyConfig;
import app.track.session.TrackSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page host as a caller uses it. Its command prefixes and keys are hidden literals, all empty
 * under the pass-through decoder: every URL is read as a script command, and the reload command,
 * checked before the new-page and back commands, answers them all.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageHostTest {

    /**
     * Passed to every host as its first page; the load and error tests compare against it.
     */
    private static final String URL = "https://example.com/h5";

    private Activity activity;
    private WebPageHost host;

    @Before
    public void open() throws Exception {
        // setup() takes the activity to resumed, so the host gets a window and, once the looper is
        // idled, a real layout.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void showHost() {
        host = new WebPageHost(activity, TrackSession.getInstance(), URL);
        activity.setContentView(host);
    }

    private WebPageView page() {
        // The last child is the newest page; with one page pushed it is also child 0.
        return (WebPageView) host.getChildAt(host.getChildCount() - 1);
    }

    /**
     * Reads a private static field of KeyConfig by reflection; the null receiver works only
     * because the field is static, and a wrong name throws NoSuchFieldException.
     */
    private static Object result(String name) throws Exception {
        Field field = KeyConfig.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void firstPageLoadsTheUrl() {
        showHost();
        assertEquals(1, host.getChildCount());
        assertEquals(URL, shadowOf(page().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void windowedPageFillsTheHostBelowTheTitleBar() {
        // The flag is cleared before the host exists, so the host lays out in windowed mode, where
        // the bar at child 0 is shown.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showHost();
        // Layout runs as posted work, so sizes stay 0 until the main looper is drained.
        ShadowLooper.idleMainLooper();
        View bar = page().getChildAt(0);
        // A WebView hands its frame to its provider, which Robolectric leaves unset: its measure is read.
        WebView webView = page().getWebView();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(host.getWidth() > 0 && bar.getHeight() > 0);
        assertEquals(host.getWidth(), bar.getWidth());
        assertEquals(host.getWidth(), webView.getMeasuredWidth());
        // The bar and the web view split the host's height, e.g. an 800 px host with a 50 px bar
        // leaves a measured height of 750.
        assertEquals(host.getHeight() - bar.getHeight(), webView.getMeasuredHeight());
    }

    @Test
    public void urlsAreReadAsScriptCommands() {
        showHost();
        WebView webView = page().getWebView();
        // True means the client consumed the URL; one reload and still one child show it took the
        // reload path instead of pushing a page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "=" ));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(1, host.getChildCount());

        // A tel: URL is also consumed, and surfaces as a started activity whose data is the same
        // URI.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:100"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("tel:100"), dial.getData());
    }

    @Test
    public void backOnTheLastPageClosesTheHost() throws Exception {
        showHost();
        // With one page there is nothing to go back to, yet the press is reported as handled and
        // finishes the activity.
        assertTrue(host.handleBackPress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInFullScreenEndsWithTheResult() throws Exception {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        KeyConfig.setValue("before");
        showHost();
        // In full-screen mode Back must leave the private field value holding getPrimaryKey()
        // before the activity finishes.
        assertTrue(host.handleBackPress());
        assertEquals(KeyConfig.getPrimaryKey(), result("value"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsRetryAndRetryReloads() {
        showHost();
        WebView webView = page().getWebView();
        View retry = page().getRefreshButton();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        // The failing URL is the page's own, so the retry button turns visible and the host
        // reports the error.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", URL);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(host.hasErrorReceived());

        // Clicking retry hides the button again and triggers exactly one reload of the same web
        // view.
        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void promptIsAnsweredAndItsErrorMarkerClosesTheHost() {
        showHost();
        WebView webView = page().getWebView();
        JsPromptResult result = org.robolectric.shadows.ShadowJsPromptResult.newInstance();
        // True means the chrome client handled the prompt; the result is cancelled rather than
        // confirmed, and the finish is posted, hence the idle before isFinishing is checked.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsPrompt(webView, URL, "message", "", result));
        assertTrue(shadowOf(result).wasCancelled());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
