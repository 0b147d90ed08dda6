/*
 * Runs the launcher and loading screens under Robolectric through HallTestBase and checks what the
 * app sends to the game, what it stores and which screens it opens. The cases are a normal start
 * with key and lifecycle forwarding, and a start whose game view cannot be built. Others cover the
 * first-run download from a LocalServer on the resourceUrl port, with success and failure dialogs,
 * and the start-up timeout, shortened through a private field. The rest cover permission denial,
 * wake-up data from the opening intent, and Armour's asset release. Stored values go through Hawk
 * and captured output through the game rule, both shared with the code under test.
 */
package com.prinenia.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.prinenia.hall.activity.LoadingActivity;
import com.prinenia.hall.activity.MainActivity;
import com.prinenia.hall.util.Armour;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bridge.handlers.VersionListSender;
import app.bridge.handlers.WakeUpSender;
import app.device.ResourceManager;
import app.manager.JsHandlerRegistry;
import app.receiver.CommandReceiver;

import org.egret.runtime.component.layout.GameLayout;
import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends HallTestBase {

    /**
     * Reads the player's private pause counter by reflection; pause must raise it above 0 and
     * resume must reset it to 0.
     */
    private static int pauseCount(AndroidNativePlayer player) throws Exception {
        Field field = AndroidNativePlayer.class.getDeclaredField("pauseCount");
        field.setAccessible(true);
        return field.getInt(player);
    }

    @Test
    public void launcherStartsTheGameAndForwardsKeysAndLifecycle() throws Exception {
        launch();
        assertFalse(JsHandlerRegistry.getInstance().getHandlers().isEmpty());
        GameLayout layout = (GameLayout) MainActivity.getRootLayout(activity);
        // The game layout is both the activity's root layout and the player's view, and it is
        // attached to the activity's window.
        assertSame(layout, AndroidNativePlayer.getInstance().playerView);
        assertSame(activity.getWindow().getDecorView(), layout.getRootView());
        assertNotNull(activity.keyboardHelper());
        assertEquals(2, layout.getChildCount());  // the game and the navigator's menu button
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof CommandReceiver));

        // Back and volume-up each reach the game as one message carrying the Android key code, 4
        // and 24, in press order.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(Arrays.asList("{\"\":4}", "{\"\":24}"), game.sent());

        AndroidNativePlayer player = AndroidNativePlayer.getInstance();
        controller.pause();
        assertTrue(pauseCount(player) > 0);
        controller.resume();
        assertEquals(0, pauseCount(player));
        // Destroying the launcher clears the player singleton, so getInstance() returns null
        // afterwards.
        controller.pause().stop().destroy();
        assertNull(AndroidNativePlayer.getInstance());
    }

    @Test
    public void launcherWhoseGameCannotBeBuiltStillCloses() throws Exception {
        allowGlEs2();
        placeResources(true);
        // The launcher is built with a number stored where text is read; it then leaves its root
        // layout and navigator null, and can still be destroyed.
        Hawk.put("", 7);  // a stored game path that is no text: every store key is the same hidden name
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertNull(MainActivity.getRootLayout(activity));
        assertNull(MainActivity.getNavigator(activity));
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void firstStartDownloadsTheResourcesThenOpensTheHall() throws Exception {
        allowGlEs2();
        // With no resources placed, the launcher finishes at once; all its started intents are
        // drained and the last is kept as the loading screen's intent.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = activity = controller.get();
        assertTrue(main.isFinishing());
        Intent loading = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            loading = next;
        }
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());

        String url = HallInitiator.getSettings().getString("resourceUrl");
        int port = Uri.parse(url).getPort();
        // The server must use the resourceUrl's port, and it serves a one-file zip at /game.zip.
        try (LocalServer server = new LocalServer(port).put("/game.zip", LocalServer.zip("index.html", "<html/>"))) {
            LoadingActivity page = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
            // await keeps draining the looper in real time until the dialog shown when the
            // download ends appears.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            TextView progress = page.findViewById(R.id.text_process);
            assertTrue(progress.getText().toString().length() > 0);
            assertTrue(new File(ResourceManager.getResourceDownloadPath(page)).isFile());
            AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
            // Confirming the success dialog updates the stored status, starts MainActivity and
            // finishes the loading screen.
            success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(10);
            assertEquals("", Hawk.get(""));
            assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void failedDownloadOffersOnlyToExit() throws Exception {
        allowGlEs2();
        String url = HallInitiator.getSettings().getString("resourceUrl");
        // Nothing is put on the server, so the download gets 404 and the dialog's positive button
        // closes the loading screen.
        try (LocalServer server = new LocalServer(Uri.parse(url).getPort())) {
            LoadingActivity page = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(10);
            assertTrue(page.isFinishing());
            // A failed download leaves no file at the download path.
            assertFalse(new File(ResourceManager.getResourceDownloadPath(page)).exists());
        }
    }

    private MainActivity launchWaitingForTheGame(boolean downloaded) throws Exception {
        allowGlEs2();
        placeResources(downloaded);
        Hawk.put("", "[]");  // every store key is the same hidden name: no download status, no history
        // The activity is built but not yet set up, so the private timeout can be cut to 50 ms
        // before start-up reads it.
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        Field timeout = MainActivity.class.getDeclaredField("initTimeoutMillis");
        timeout.setAccessible(true);
        timeout.setLong(activity, 50);
        controller.setup();
        return activity;
    }

    @Test
    public void gameThatDoesNotStartIsRecordedAndSentBackToLoading() throws Exception {
        launchWaitingForTheGame(false);
        // With the timeout at 50 ms and no downloaded file, the launcher gives up waiting for the
        // game and finishes.
        await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        game.clear();
        // After the failed start, the version list sent to the game holds a first record whose
        // value is the stored text.
        new VersionListSender(activity).callback("{}");
        JSONObject sent = new JSONObject(game.last());
        assertEquals("[]", sent.getJSONArray("").getJSONObject(0).getString(""));
    }

    @Test
    public void gameThatDoesNotStartKeepsTheDownloadedChannel() throws Exception {
        launchWaitingForTheGame(true);
        // With the downloaded file present, the timeout changes the stored value but keeps the
        // launcher open.
        await(() -> "".equals(Hawk.get("")));
        assertEquals("", Hawk.get(""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsToastThenOpenTheSettingsDialog() throws Exception {
        launch();
        // The first denial, with no rationale flag set, shows a toast and opens the settings
        // holder activity; once the flag is set for the same permission, a second denial starts
        // nothing.
        activity.onPermissionsDenied(99, Arrays.asList("android.permission.CAMERA"));
        assertEquals("", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        activity.onPermissionsDenied(99, Arrays.asList("android.permission.CAMERA"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wakeUpDataComesFromTheOpeningIntent() throws Exception {
        // The room=7 query parameter of the launch intent comes back as the room field of the
        // wake-up reply.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("hall://open?room=7")));
        new WakeUpSender().callback("{}");
        assertEquals("7", new JSONObject(game.last()).getString("room"));
    }

    @Test
    public void armourTriesEachAssetAndCallsTheListener() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File dest = new File(app.getFilesDir(), "released");
        final AtomicBoolean finished = new AtomicBoolean();
        PrintStream err = System.err;
        ByteArrayOutputStream traces = new ByteArrayOutputStream();
        // The stack traces printed for unreadable assets are captured from System.err, and the
        // stream is restored even if releaseRes throws.
        System.setErr(new PrintStream(traces, true));
        try {
            Armour.releaseRes(app, dest.getPath(), () -> finished.set(true));
        } finally {
            System.setErr(err);
        }
        // The listener still runs although every asset failed, and no destination folder is left
        // behind.
        assertTrue(finished.get());
        // The folder separator is a hidden literal, so each asset is looked up beside the folder
        // and none can be read.
        assertTrue(traces.toString().contains("jsa.bin"));
        assertTrue(traces.toString().contains("jsb.bin"));
        assertFalse(dest.exists());
    }
}
