/*
 * Robolectric tests for the hall's two web page activities, the JavaScript bridge, the file
 * chooser sheet and the guard that brings a page back, all started from the hall activity that the
 * base class launches before each test. Each test first calls the page's static starter on the
 * hall. It then takes the intent that was started from the hall's shadow and builds the page from
 * it with open, so the page reads exactly the extras the starter wrote. Results are read through
 * shadows: the WebView's last loaded URL and its clients, the bridge's view registry, the latest
 * dialog and toast, and what game.last() recorded. Several tests expect a NullPointerException
 * where a page or dialog looks up a system service.
 */
package com.prinenia.hall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenia.hall.HallTestBase;
import com.prinenia.hall.R;
import com.prinenia.hall.web.ZpWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bridge.handlers.WebViewBridge;
import app.picker.CustomWebChromeClient;
import app.ui.dialog.ActionSheetDialog;
import app.ui.dialog.AlertDialog2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web pages as the game opens them: every extra shares one hidden name, so each page's id,
 * orientation and URL all read back as the URL, the last written.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends HallTestBase {

    /**
     * Because every extra is written under one name, this value is also what each page reads back
     * as its id. Registry lookups and exit messages are therefore keyed by it.
     */
    private static final String URL = "https://example.com/page";

    @Before
    public void start() throws Exception {
        // The tests depend on activity, controller and game being ready once this returns.
        launch();
    }

    /**
     * setup runs the new activity through create, start and resume. The controller is returned,
     * not just the activity, so the guard test can later pause, stop and destroy the page itself.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void commonPageLoadsRegistersAndExitsWithItsId() {
        // The starter only records an intent on the hall. No page exists until open builds it from
        // getNextStartedActivity.
        CommonWebActivity.launch(activity, URL, "landscape", "page-1");
        CommonWebActivity page = open(CommonWebActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        ZpWebView webView = CommonWebActivity.getWebView(page);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The registry maps a page's id to the page, and here that id is URL.
        assertSame(page, WebViewBridge.sharedViews.get(URL));

        page.exitApp();
        // exitApp sends the page id to the game as a one-field JSON object. The expected text
        // writes each slash as \/ to match the encoder's output.
        assertEquals("{\"\":\"" + URL.replace("/", "\\/") + "\"}", game.last());
        assertTrue(page.isFinishing());
    }

    @Test
    public void commonPageMenuNeedsTheHiddenWindowService() {
        // The menu dialog looks up the window service by a hidden name, which finds none.
        CommonWebActivity.launch(activity, URL, "landscape", "page-1");
        CommonWebActivity page = open(CommonWebActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        try {
            // The click is expected to throw before any menu appears, so fail only runs if the
            // menu opened.
            page.findViewById(R.id.float_button).performClick();
            fail("menu opened without a window service");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void otherPageShowsLoadingThenTheCloseButton() throws Exception {
        OtherWebActivity.start(activity, URL, "landscape", "Title");
        final OtherWebActivity page = open(OtherWebActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        final WebView webView = page.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertSame(page, WebViewBridge.sharedViews.get(URL));
        final View loading = page.findViewById(R.id.pb_loading);
        final View close = page.findViewById(R.id.float_button);
        // Right after setup the loading bar shows and the close button stays gone. It stays gone
        // until the page's timer fires or a title arrives.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, close.getVisibility());

        // Not finished after three seconds: the close button appears.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        // Only the page's own timer, which onPageStarted has just begun, can make this condition
        // true here.
        await(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, close.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        // onPageFinished hides the loading bar. The close button stays as the timer left it.
        assertEquals(View.GONE, loading.getVisibility());

        // Any title holds the hidden marker, which is empty.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        // A fresh onPageStarted hides the close button again.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Welcome");
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherPageBackGoesBackInHistoryElseCloses() {
        OtherWebActivity.start(activity, URL, "landscape", "Title");
        OtherWebActivity page = open(OtherWebActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        WebView webView = page.findViewById(R.id.web_view);
        shadowOf(webView).setCanGoBack(true);
        // With history available, BACK is consumed and calls goBack exactly once instead of
        // finishing.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        // With no history, a down-up pair through dispatchKeyEvent takes the normal back path, and
        // the page finishes.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void javascriptInterfaceReachesTheGameAndTheActivity() {
        // The interface is built on the hall activity without any WebView, so each method can be
        // called directly.
        JavascriptInterface js = new JavascriptInterface(activity);
        assertTrue(js.isWebView());
        // bridge wraps the raw string in a one-field JSON object before it reaches the game.
        js.bridge("hello");
        assertEquals("{\"\":\"hello\"}", game.last());
        // openApp reads a URI out of its JSON argument and starts an activity whose data is that
        // URI.
        js.openApp("{\"\":\"market://details?id=x\"}");
        assertEquals(Uri.parse("market://details?id=x"), shadowOf(activity).getNextStartedActivity().getData());
        // closeSelf finishes the activity the interface was built with.
        js.closeSelf();
        assertTrue(activity.isFinishing());
    }

    /**
     * Launches a common page at URL and returns its view. The view's context is the page activity,
     * which the file chooser test casts back to.
     */
    private ZpWebView openCommonPage() {
        CommonWebActivity.launch(activity, URL, "landscape", "page-1");
        return CommonWebActivity.getWebView(
                open(CommonWebActivity.class, shadowOf(activity).getNextStartedActivity()).get());
    }

    @Test
    public void fileInputOpensTheSheetAndAnswersThePage() {
        ZpWebView webView = openCommonPage();
        CommonWebActivity page = (CommonWebActivity) webView.getContext();
        final List<Uri> picked = new ArrayList<>();
        // The hook that older WebViews look up by name.
        ((CustomWebChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(picked::add, "image/*", "camera");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Drains whatever the page started for result before the sheet appeared. This way the null
        // check and the chooser check see only what the sheet itself starts.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the page's own start
        }
        // The camera feature is a hidden name that no device has: the sheet only says so.
        sheet.findViewById(R.id.tv_select_pictrue_camera).performClick();
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.tv_select_pictrue_album).performClick();
        // The album entry wraps its pick intent in a chooser and starts it for result.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        Uri image = Uri.parse("content://media/1");
        // A successful result carrying a content Uri answers the pending single-Uri callback and
        // closes the sheet.
        page.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(Arrays.asList(image), picked);
        assertTrue(!sheet.isShowing());

        // A newer page's file input: cancelling the sheet answers null.
        ZpWebView second = openCommonPage();
        final List<Uri[]> answers = new ArrayList<>();
        // The array form of the callback is the one onShowFileChooser uses. The params are null
        // because the cancel path never reads them.
        shadowOf(second).getWebChromeClient().onShowFileChooser(second, answers::add, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pictrue_cancel).performClick();
        // Any answer the cancel posts has run by the time the list is checked.
        idle(10);
        assertEquals(1, answers.size());
        // Passing null to a file chooser callback is how WebView is told the choice was cancelled.
        assertNull(answers.get(0));
    }

    @Test
    public void linksToOtherSitesOpenOutsideThePages() {
        ZpWebView common = openCommonPage();
        // A local file page's scripts reach neither other files nor other sites.
        assertFalse(common.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(common.getSettings().getAllowUniversalAccessFromFileURLs());
        OtherWebActivity.start(activity, URL, "landscape", "Title");
        WebView other = open(OtherWebActivity.class, shadowOf(activity).getNextStartedActivity()).get()
                .findViewById(R.id.web_view);
        // Both page kinds route links the same way: a link on the page's own host loads in place,
        // and any other host leaves the app's pages.
        for (WebView view : Arrays.asList(common, other)) {
            WebViewClient client = shadowOf(view).getWebViewClient();
            // A same-host link is consumed and loaded into the same view.
            assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/next"));
            assertEquals("https://example.com/next", shadowOf(view).getLastLoadedUrl());
            // A foreign link is also consumed, but the view keeps its previous URL.
            assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/offer"));
            assertEquals("https://example.com/next", shadowOf(view).getLastLoadedUrl());
            Intent outside = null;
            // Drains every intent the page has started and keeps the last one, which is the one
            // the foreign link caused.
            for (Intent next; (next = shadowOf((Activity) view.getContext()).getNextStartedActivity()) != null; ) {
                outside = next;
            }
            // An ACTION_VIEW intent carrying the foreign Uri hands the link to whichever app
            // handles it.
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(Uri.parse("https://elsewhere.example/offer"), outside.getData());
        }
    }

    @Test
    public void landscapePageOnALandscapeScreenWaitsBeforeLoading() {
        // This qualifier makes the configuration landscape for the rest of this test.
        RuntimeEnvironment.setQualifiers("+land");
        // The landscape mode is a hidden name, empty: the page's URL, written last to the shared
        // extra, is its mode too.
        CommonWebActivity.launch(activity, "", "", "");
        ZpWebView webView = CommonWebActivity.getWebView(
                open(CommonWebActivity.class, shadowOf(activity).getNextStartedActivity()).get());
        // Nothing is loaded during setup because this page delays its load.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        idle(1000);
        // Once the main looper has advanced past the delay, the page loads the URL it was given.
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void dialogsNeedTheHiddenWindowService() {
        try {
            // Each constructor must throw before it returns, so fail runs only if a dialog was
            // built.
            new AlertDialog2(activity);
            fail("alert dialog made without a window service");
        } catch (NullPointerException expected) {
        }
        try {
            new ActionSheetDialog(activity);
            fail("action sheet made without a window service");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void guardBringsBackTheWebPageAndReturnsToTheHall() {
        CommonWebActivity.launch(activity, URL, "landscape", "page-1");
        ActivityController<CommonWebActivity> page = open(CommonWebActivity.class, shadowOf(activity).getNextStartedActivity());
        // Stopping the page and then the hall leaves no activity in front. Restarting the hall is
        // what sets off the guard.
        page.pause().stop();
        controller.pause().stop();
        controller.restart();
        // The hall's restart starts the web page again instead of leaving the user in the hall.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), back.getComponent().getClassName());

        page.destroy();
        // Destroying the page starts MainActivity, which returns the user to the hall.
        Intent hall = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), hall.getComponent().getClassName());
    }
}
