/*
 * Walks the app from its launcher activity as a user would and prints what appears. Each activity
 * is built from the intent that started it, and the looper runs in real time. The decor view tree
 * is dumped, a showing alert dialog is confirmed, and Back is pressed if the activity is still
 * open. The last in-package intent it started becomes the next screen. A LocalServer on the
 * resourceUrl's port serves a zip holding an index.html at that URL's path. The walk stops after
 * four screens, or when no in-package activity was started.
 */
package com.prinenia.hall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start run (README): Robolectric is the host. It opens the manifest's launcher as a user
 * would, on a device with OpenGL ES 2, with the resource server of the app's settings running on
 * this machine. Each screen's view tree is printed, a shown dialog is answered with its positive
 * button, and the screens that the app starts are followed. The lines "[game] ..." are what the
 * app sent to the game. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Prints one line per view, depth first and indented two spaces per level: the class name, the
     * id's resource entry name, the visibility when not visible, and any non-empty text.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that are not resource entries, such as generated
            // ones, so the raw number is printed instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Runs in wall-clock time so that background threads can make progress, draining the main
     * looper every 20 ms so the callbacks they post get run.
     */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void openTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 encodes OpenGL ES 2.0, with the major version in the high 16 bits; it is set on
        // the shadow ActivityManager before any activity reads it.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);

        String url = HallInitiator.getSettings().getString("resourceUrl");
        // The server serves the zip at exactly the resourceUrl's path; any other path gets 404.
        try (LocalServer server = new LocalServer(Uri.parse(url).getPort())
                .put(Uri.parse(url).getPath(), LocalServer.zip("index.html", "<html><body>game</body></html>"))) {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int step = 0; step < 4 && next != null; step++) {
                // The class is loaded from the intent's component, so the walk follows whatever
                // activity the app named.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() runs create, start and resume, then run(1500) lets the start-up work
                // settle.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                Activity activity = controller.get();
                run(1500);
                System.out.println("== screen " + step + ": " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
                print(activity.getWindow().getDecorView(), "  ");
                // getLatestDialog can return a dialog from an earlier screen, so only one that is
                // still showing is answered.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    System.out.println("== dialog: \"" + shadowOf((AlertDialog) dialog).getMessage() + "\", pressing its positive button");
                    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    run(200);
                }
                if (!activity.isFinishing()) {
                    System.out.println("== the user presses Back");
                    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                }
                // Every started intent is drained so none leaks into the next step; the last one
                // naming this package wins, and intents without a component or aimed at other
                // packages are skipped.
                next = null;
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                        next = started;
                    }
                }
                // Tearing the activity down before the next step keeps only one screen alive at a
                // time.
                controller.pause().stop().destroy();
            }
        }
    }
}
