/*
 * Calls each bridge handler directly through callback(json) under Robolectric. The base class
 * launches the app before every test and supplies the activity, app and game recorder the tests
 * use. Replies are read back through game.sent() and game.last(), and asynchronous handlers are
 * waited on with await or awaitSent. Besides replies, the tests check started intents, toasts,
 * Hawk storage, process kills and activity state.
 */
package app.bridge.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.hawk.Hawk;
import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.HallTestBase;
import com.prinenia.hall.LocalServer;
import com.prinenia.hall.activity.CommonWebActivity;
import com.prinenia.hall.activity.MainActivity;
import com.prinenia.hall.activity.OtherWebActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.manager.ActivityStack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Each native command as the engine calls it, through callback(json). Every hidden key is the same
 * empty name under the pass-through decoder, so a payload and a reply hold one "" entry: the last
 * value written under it.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest extends HallTestBase {

    /**
     * Runs before every test, so each test starts from a freshly launched app.
     */
    @Before
    public void start() throws Exception {
        launch();
    }

    /**
     * An intent started through the application context is recorded on the application instead of
     * the activity, so both are checked.
     */
    private Intent nextStartedFrom(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resourceDownloaderReportsProgressThenSuccessAndFailsOnABadUrl() throws Exception {
        try (LocalServer server = new LocalServer(0).put("/pack.zip", LocalServer.zip("a.txt", "alpha"))
                .put("/next.zip", LocalServer.zip("b.txt", "beta"))) {
            ResourceDownloader downloader = new ResourceDownloader(activity);
            // The payload holds a list of archive URLs; this group has one file.
            downloader.callback(new JSONObject()
                    .put("", new org.json.JSONArray().put(server.url("/pack.zip"))).toString());
            // Waits for the success reply, then checks that a progress count of 1 came before it
            // and that success is the last message.
            await(() -> game.sent().contains("{\"\":true}"));
            assertTrue(game.sent().contains("{\"\":1}"));
            assertEquals("{\"\":true}", game.last());

            // The next group on the same handler counts only its own files.
            game.clear();
            downloader.callback(new JSONObject()
                    .put("", new org.json.JSONArray().put(server.url("/next.zip"))).toString());
            await(() -> game.sent().contains("{\"\":true}"));
            assertTrue(game.sent().contains("{\"\":1}"));
            // A count carried over from the first group would reach 2 here (1 + 1), so its absence
            // shows the count restarts per group.
            assertFalse(game.sent().contains("{\"\":2}"));

            game.clear();
            // This path is not served, so the download fails; awaitSent(1) waits for the single
            // failure reply.
            downloader.callback(new JSONObject()
                    .put("", new org.json.JSONArray().put(server.url("/missing.zip"))).toString());
            awaitSent(1);
            assertEquals("{\"\":false}", game.last());
        }
    }

    @Test
    public void shareFileStopsWhenTheTargetAppCannotBeOpened() {
        // The share target's package is a hidden literal: empty, so no app can be opened for it.
        new ShareFileCommand(activity).callback("{\"\":\"x\"}");
        // Checks the toast text, that no activity started and that nothing reached the game.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(game.sent().isEmpty());
    }

    @Test
    public void imageSaveAnswersOnlyTheHiddenActionName() throws Exception {
        // The save and download action names are hidden literals: only an empty action matches
        // (the save branch). Its path is the same empty entry, which Robolectric's BitmapFactory
        // still decodes to a bitmap, so the gallery write goes through.
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 4×4 PNG so the path points at a file that decodes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new ImageSaveHandler(activity).callback(new JSONObject().put("", image.getPath()).toString());
        // Gives the handler time to run before checking that this call sent nothing.
        idle(10);
        assertTrue(game.sent().isEmpty());
        new ImageSaveHandler(activity).callback("{\"\":\"\"}");
        awaitSent(1);
        assertEquals("{\"\":true}", game.last());
    }

    @Test
    public void handlersThatOnlyReadTheirPayloadSendNothing() {
        new ParamCheckCommand(activity).callback("{\"\":\"a\"}");
        // Also feeds a payload that is not JSON; it must neither throw nor send.
        new ParamCheckCommand(activity).callback("");
        new ConfigLoader().callback("{\"\":\"a\"}");
        new CommandLogger(activity).callback("{\"\":\"a\"}");
        new TextCommand(activity).callback("{\"\":\"a\"}");
        new LegacyNoopHandler(activity).callback("{\"\":\"a\"}");
        assertTrue(game.sent().isEmpty());
    }

    @Test
    public void processKillerEndsTheProcess() {
        new ProcessKiller(activity).callback("{}");
        // ShadowProcess records the kill rather than ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void activityCommandRestartsTheApp() {
        new ActivityCommand(activity).callback("{}");
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart targets MainActivity with CLEAR_TASK, and the calling activity finishes.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configValuesGoIntoHawk() {
        new SaveConfigCommand().callback("{\"\":\"channel-7\"}");
        // Each value is read back from Hawk straight after its own handler runs.
        assertEquals("channel-7", Hawk.get(""));
        new StorePreferenceHandler().callback("{\"\":\"pref-1\"}");
        assertEquals("pref-1", Hawk.get(""));
    }

    @Test
    public void webViewCloseRemovesTheSharedView() throws Exception {
        // The view is attached to the root layout and registered as v1, so the handler can find it
        // and detach it.
        WebView view = new WebView(activity);
        MainActivity.getRootLayout(activity).addView(view);
        WebViewBridge.sharedViews.put("v1", view);
        new WebViewCloseHandler(activity).callback("{\"MSYg\":\"v1\"}");
        assertNull(view.getParent());
        assertFalse(WebViewBridge.sharedViews.containsKey("v1"));
        // The reply has a prefix before its first space; the JSON after it is parsed.
        JSONObject reply = new JSONObject(game.last().substring(game.last().indexOf(' ') + 1));
        assertEquals("v1", reply.getString("MSYg"));
        assertTrue(reply.getBoolean(""));
        // The closed page's chooser is gone; a later result of the launcher is still taken.
        activity.onActivityResult(16061, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void clipboardCopyFailsWithoutTheHiddenServiceName() {
        new ClipboardCopier(activity).callback("{\"\":\"copied\"}");
        assertEquals("{\"\":false}", game.last());
    }

    @Test
    public void urlHandlersStartTheViewIntent() {
        new OpenExternalUriHandler(activity).callback("{\"\":\"https://example.com/a\"}");
        Intent external = nextStartedFrom(activity);
        assertEquals(Uri.parse("https://example.com/a"), external.getData());
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        assertTrue((external.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        new UrlLauncher(activity).callback("{\"\":\"https://example.com/b\"}");
        assertEquals(Uri.parse("https://example.com/b"), nextStartedFrom(activity).getData());

        new OpenUrlHandler(activity).callback("{\"\":\"https://example.com/c\"}");
        assertEquals(Uri.parse("https://example.com/c"), nextStartedFrom(activity).getData());
    }

    @Test
    public void appInfoInstallInfoAndInstallDataDescribeThisApp() throws Exception {
        new AppInfoHandler(activity).callback("{}");
        JSONObject info = new JSONObject(game.last());
        // The reply names this app's own package.
        assertEquals("com.prinenia.hall", info.getString("packageName"));

        new InstallDataHandler().callback("{}");
        assertTrue(new JSONObject(game.last()).has("firstInstallTime"));

        new InstallInfoCommand(activity).callback("{}");
        long updated = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).lastUpdateTime;
        // The reply must equal PackageManager's lastUpdateTime for this package.
        assertEquals(updated, new JSONObject(game.last()).getLong(""));
    }

    @Test
    public void versionListSenderSendsTheStoredFailedVersions() {
        // Stores a JSON list of version and path entries; the reply carries the path values, here
        // p1.
        Hawk.put("", "[{\"version\":\"v1\",\"path\":\"p1\"}]");
        new VersionListSender(activity).callback("{}");
        assertEquals("{\"\":[{\"\":\"p1\"}]}", game.last());
    }

    @Test
    public void imageCacheHandlersReportTheHiddenDigestFailure() throws Exception {
        // CryptoUtils.hashToHex names its digest with a hidden literal, so the cache name cannot be
        // made and both handlers answer with a failure.
        new ImageCacheLoader(activity).callback("{\"\":\"qr text\"}");
        awaitSent(1);
        assertEquals("{\"\":false}", game.last());
        // Cleared so awaitSent(1) counts only the watermark handler's reply.
        game.clear();
        new WatermarkImageHandler(activity).callback("{\"\":\"qr text\"}");
        awaitSent(1);
        assertEquals("{\"\":false}", game.last());
    }

    @Test
    public void webViewBridgeOpensAPageActivityWithItsExtras() {
        // The page kinds are hidden names: a non-empty kind is neither inline nor common, so the
        // other-page activity opens; its extras share one hidden name, which keeps the last, the URL.
        activity.getWebViewBridge().callback("{\"\":\"https://example.com/page\"}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/page", page.getStringExtra(""));
        // An empty kind is the inline page, whose position is then no number: the page is made
        // but not placed over the game.
        activity.getWebViewBridge().callback("{\"\":\"\"}");
        assertNull(((WebView) WebViewBridge.sharedViews.get("")).getParent());
    }

    @Test
    public void openFileGrantsAContentUriForAnExistingFile() throws Exception {
        File file = new File(activity.getFilesDir(), "doc.pdf");
        assertTrue(file.createNewFile());
        new OpenFileCommand().callback(new JSONObject().put("", file.getPath()).toString());
        Intent open = nextStartedFrom(activity);
        // A content URI with a read grant lets the receiving app open a file kept in private
        // storage.
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("{\"\":true}", game.last());

        new OpenFileCommand().callback("{\"\":\"/no/such/file\"}");
        // A path that does not exist is answered with false.
        assertEquals("{\"\":false}", game.last());

        // No app on the device opens the file.
        game.clear();
        // With this flag Robolectric throws ActivityNotFoundException when no activity resolves
        // the intent, and the handler must answer false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new OpenFileCommand().callback(new JSONObject().put("", file.getPath()).toString());
        assertEquals("{\"\":false}", game.last());
    }

    @Test
    public void fileDownloadNeedsTheHiddenStorageState() {
        // The mounted-storage state is a hidden literal, so no download folder is set up.
        new FileDownloadHandler(activity).callback("{\"\":\"http://127.0.0.1:1/f.bin\"}");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(game.sent().isEmpty());
    }

    @Test
    public void appStatusCheckerAnswersWithThePackageAndRefusesAMissingOne() {
        new AppStatusChecker(activity).callback("{\"\":\"com.prinenia.hall\"}");
        // Echoes the package back; a payload without it gets an empty object.
        assertEquals("{\"\":\"com.prinenia.hall\"}", game.last());
        new AppStatusChecker(activity).callback("{}");
        assertEquals("{}", game.last());
    }

    @Test
    public void storagePathHandlerAndCommandReceiverSendTheNetworkType() throws Exception {
        new NetworkTypeHandler(activity).callback("{}");
        // Keeps the direct reply, then expects the broadcast path to send exactly the same one.
        String direct = game.last();
        assertNotNull(direct);
        game.clear();
        app.sendBroadcast(new Intent(""));
        idle(10);
        assertEquals(direct, game.last());
    }

    @Test
    public void closeWebFinishesTheOpenWebPage() throws Exception {
        new CloseWebCommand(activity).callback("{}");
        // With no web page open, the command answers false.
        assertEquals("{\"\":false}", game.last());

        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent(activity, CommonWebActivity.class).putExtra("", "page-1")).setup().get();
        assertSame(web, ActivityStack.getInstance().findActivity(CommonWebActivity.class));
        new CloseWebCommand(activity).callback("{}");
        assertTrue(web.isFinishing());
        assertEquals("{\"\":true}", game.last());
    }

    @Test
    public void payAnswerFromTheStandInReachesTheGame() throws Exception {
        // With no answer set, the handler must reply with the not-paid status.
        PayTask.setAnswerForTest(null);
        new AlipayPayHandler(activity).callback("{\"\":\"order-1\"}");
        awaitSent(1);
        JSONObject result = new JSONObject(game.last()).getJSONObject("");
        assertEquals(PayTask.STATUS_NOT_PAID, result.getString("resultStatus"));
    }

    @Test
    public void startupCallbackMarksTheGameStarted() {
        // Reset first, so the assertion shows that the callback set the flag.
        HallInitiator.sIsInitialized = false;
        new StartupCallback(activity).callback("{}");
        assertTrue(HallInitiator.sIsInitialized);
    }
}
