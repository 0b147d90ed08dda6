/*
 * Tests the engine's Android components one at a time: touch forwarding from GLView, both input
 * boxes, the WebSocket worker, local storage, file helpers, device settings, the low-memory
 * signal, alerts and the log overlay. Each test starts a plain activity and an EgretNativeAndroid
 * engine initialized with a local game URL, and makes the engine's root layout the content view.
 * The engine's native side is observed through NativeCalls.calls, a static list of text lines such
 * as "begin 0 10.0,20.0". Many components post their work to the main looper, so tests idle it
 * before they check views or calls.
 */
package org.egret.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.component.device.DeviceInfo;
import org.egret.runtime.component.device.MemoryUsageInfo;
import org.egret.runtime.component.file.FileOperation;
import org.egret.runtime.component.file.LocalStorage;
import org.egret.runtime.component.inputBox.InputBoxOperation;
import org.egret.runtime.component.inputBox.InputEditText;
import org.egret.runtime.component.inputBox.InputScrollView;
import org.egret.runtime.component.inputBox.WXInputBoxOperation;
import org.egret.runtime.component.webview.FloatingWebView;
import org.egret.runtime.component.websocket.WebSocketWorker;
import org.egret.runtime.core.AndroidNativePlayer;
import org.egret.runtime.core.GLView;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EngineComponentsTest {

    private Activity activity;
    private EgretNativeAndroid engine;
    private FrameLayout layout;

    @Before
    public void launch() {
        // The list is static and outlives each test, so it is cleared before the new engine can
        // add to it.
        NativeCalls.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine = new EgretNativeAndroid(activity);
        engine.initialize("http://127.0.0.1/game/index.html");
        layout = engine.getRootFrameLayout();
        activity.setContentView(layout);
    }

    @After
    public void exit() {
        // The engine is shut down after every test, including failing ones.
        engine.exitGame();
    }

    /**
     * Depth-first search for the first view whose class is exactly type; subclasses do not match.
     * It returns null when no view matches, and EngineTest reuses it.
     */
    static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass() == type) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The event is handed straight to onTouchEvent and never recycled.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void touchesReachTheEngineAndHideTheInputBox() {
        GLView glView = find(layout, GLView.class);
        glView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        glView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 12, 24));
        glView.onTouchEvent(touch(MotionEvent.ACTION_UP, 12, 24));
        glView.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 12, 24));
        glView.onTouchEvent(touch(MotionEvent.ACTION_OUTSIDE, 12, 24));
        // Five actions give four lines because ACTION_OUTSIDE is not forwarded. Down and up carry
        // 0 and the coordinates, while move and cancel carry a single number.
        assertEquals(Arrays.asList("begin 0 10.0,20.0", "move 1", "end 0 12.0,24.0", "cancel 1"), NativeCalls.calls);

        NativeCalls.calls.clear();
        // Once editing has started, a touch down reports its begin first and then "exit", closing
        // the box.
        InputBoxOperation.enterEditing("{}", 1, 1, 0, 0, false);
        glView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(Arrays.asList("begin 0 1.0,1.0", "exit"), NativeCalls.calls);
    }

    @Test
    public void inputBoxTextReachesTheEngine() {
        InputScrollView box = find(layout, InputScrollView.class);
        InputEditText edit = InputScrollView.getEditText(box);
        edit.configure(200, 40, 16, 0, false, "text", 10);
        edit.setText("abc");
        // Changing the edit's text reports it to the engine at once as a "text" line.
        assertEquals(Arrays.asList("text abc"), NativeCalls.calls);

        // The box's JSON is read through a hidden charset name, so under the pass-through decoder
        // show() stops in its catch and the box stays hidden; updateConfig falls back to no text.
        InputBoxOperation.enterEditing("{\"text\":\"x\"}", 1, 1, 0, 0, false);
        assertEquals(View.INVISIBLE, box.getVisibility());
        InputBoxOperation.updateConfig("{\"text\":\"y\"}");
        ShadowLooper.idleMainLooper();
        // The looper has run the posted update, and the edit shows no text.
        assertEquals("", edit.getText().toString());
        InputBoxOperation.exitEditing();
        // Leaving the edit state reports "exit" as the newest call.
        assertEquals("exit", NativeCalls.calls.get(NativeCalls.calls.size() - 1));
    }

    @Test
    public void wxKeyboardReportsInputConfirmAndComplete() {
        WXInputBoxOperation.showKeyboard("{\"defaultValue\":\"hi\",\"maxLength\":10}");
        // showKeyboard posts its work, so the keyboard and the "show 0" line only exist after
        // idling.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show 0"), NativeCalls.calls);
        // The keyboard is the first view whose class is exactly EditText.
        EditText keyboard = find(layout, EditText.class);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals("hi", keyboard.getText().toString());

        // updateKeyboard replaces the keyboard's text with the JSON value.
        WXInputBoxOperation.updateKeyboard("{\"value\":\"hey\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("hey", keyboard.getText().toString());
        keyboard.setText("hello");
        // The text change and Done together add input, confirm and complete lines, each carrying
        // the final text. Done also hides the keyboard.
        keyboard.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("show 0", "input {\"\":\"hello\"}", "confirm {\"\":\"hello\"}",
                "complete {\"\":\"hello\"}"), NativeCalls.calls);
        assertEquals(View.GONE, keyboard.getVisibility());

        // A default longer than maxLength opens the keyboard with the cut text.
        WXInputBoxOperation.showKeyboard("{\"defaultValue\":\"toolongvalue\",\"maxLength\":4}");
        ShadowLooper.idleMainLooper();
        assertEquals("show 0", NativeCalls.calls.get(NativeCalls.calls.size() - 1));
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // With maxLength 4, the twelve-character default is cut to its first four characters,
        // "tool".
        assertEquals("tool", keyboard.getText().toString());
    }

    /**
     * WebSocket callbacks arrive on other threads, so this polls the list every 20 ms for up to
     * ten seconds. On timeout, the assert message prints the whole list.
     */
    private static void waitFor(String line) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!NativeCalls.calls.contains(line) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(line + " in " + NativeCalls.calls, NativeCalls.calls.contains(line));
    }

    @Test
    public void webSocketEventsReachTheEngine() throws Exception {
        // Port 0 lets the system pick a free port. The server echoes every text message back with
        // "echo " in front.
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                conn.send("echo " + message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        server.start();
        try {
            long end = System.currentTimeMillis() + 10000;
            // The port reads zero or less until the server is bound, so the test waits up to ten
            // seconds for it.
            while (server.getPort() <= 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // 7 is the id the worker writes into each line it reports, such as "open 7".
            WebSocketWorker worker = new WebSocketWorker(7);
            // SocketUrl's "//" marker is a hidden literal, so the address is written without it.
            worker.open("ws:127.0.0.1:" + server.getPort() + "/");
            waitFor("open 7");
            worker.send("hi");
            waitFor("message 7 echo hi");
            worker.close();
            // A close the client asked for reports 0, while the failed open below reports 1.
            waitFor("close 7 0");
        } finally {
            server.stop(1000);
        }

        // An address without a scheme separator: the engine hears of the failure, and closing the
        // socket afterwards is harmless.
        WebSocketWorker failed = new WebSocketWorker(8);
        failed.open("127.0.0.1");
        waitFor("close 8 1");
        failed.close();
    }

    @Test
    public void localStorageKeepsItemsPerFile() throws Exception {
        LocalStorage storage = new LocalStorage("game");
        storage.setItem("a", "1");
        storage.setItem("b", "2");
        assertEquals("1", storage.getItem("a"));
        // A removed key reads back as null.
        storage.removeItem("a");
        assertNull(storage.getItem("a"));
        // Every hidden key of the list is the same empty name, so the key array is what remains.
        assertEquals("[\"b\"]", new JSONObject(storage.getItemKeyList()).getJSONArray("").toString());
        // clear drops every remaining item, not only the one checked.
        storage.clear();
        assertNull(storage.getItem("b"));
    }

    @Test
    public void fileOperationsClearFoldersAndReadNoDurationFromMissingMedia() throws Exception {
        File dir = new File(activity.getFilesDir(), "cache");
        new File(dir, "sub").mkdirs();
        assertTrue(new File(dir, "sub/a.txt").createNewFile());
        // The folder itself survives and is only emptied, so list() gives an empty array rather
        // than null.
        FileOperation.deleteRecursively(dir);
        assertEquals(0, dir.list().length);
        // A missing media file gives a duration of 0 instead of an exception.
        assertEquals(0f, FileOperation.getMediaDuration("missing.mp3"), 0f);
    }

    @Test
    public void deviceInfoSetsOrientationAndScreenFlags() {
        DeviceInfo.setOrientation("");
        DeviceInfo.setKeepScreenOn(true);
        // Both setters post to the main looper, so it is idled before the activity and window are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        DeviceInfo.setOrientation("portrait-like");
        DeviceInfo.setKeepScreenOn(false);
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // changeOrientation applies at once with no idle. Width above height gives landscape, and
        // 720 by 1280 gives portrait.
        DeviceInfo.changeOrientation(1280, 720);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        DeviceInfo.changeOrientation(720, 1280);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The keep-screen-on flag set earlier is gone after setKeepScreenOn(false) and the idle.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The battery action and the clipboard service are hidden names: the battery reading ends in
        // its catch, and the clipboard service is not found.
        assertEquals("", DeviceInfo.getBatteryInfo());
        try {
            DeviceInfo.setClipboardData("copied");
            // This stands in for fail and runs only if setClipboardData returned.
            assertTrue("no clipboard service under a hidden name", false);
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void trimSignalIsReportedOnceAsLowMemory() {
        // lowMemory reads and clears a flag: false at the start, true once after a trim signal,
        // then false again.
        assertFalse(MemoryUsageInfo.lowMemory());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertTrue(MemoryUsageInfo.lowMemory());
        assertFalse(MemoryUsageInfo.lowMemory());
    }

    @Test
    public void alertsShowOneAtATime() {
        AndroidNativePlayer player = AndroidNativePlayer.getInstance();
        player.showAlert("first");
        ShadowLooper.idleMainLooper();
        player.showAlert("second");
        ShadowLooper.idleMainLooper();
        // The second alert is held back while the first is showing, so only one dialog has been
        // shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("first", shadowOf(shown).getMessage().toString());
        shown.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the first alert lets the held second one show, bringing the shown count to
        // two.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("second", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void logOverlayComesAndGoes() {
        AndroidNativePlayer player = AndroidNativePlayer.getInstance();
        // Passing a layout adds a FloatingWebView to it. Passing null later removes it again, even
        // after a log line was added.
        player.setOverlay(layout);
        FloatingWebView overlay = find(layout, FloatingWebView.class);
        assertNotNull(overlay);
        player.addLog("console.log(1)");
        player.setOverlay(null);
        assertNull(find(layout, FloatingWebView.class));
    }
}
