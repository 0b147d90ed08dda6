/*
 * Base for the launcher tests. launch() grants OpenGL ES 2 and writes the resource files. It
 * builds MainActivity, runs the looper past start-up and discards the intents it started. It then
 * clears the captured game output, so each test sees only what it triggers. await() runs the
 * looper in real time for asynchronous work, and the After method destroys the launcher unless the
 * test already did.
 */
package com.prinenia.hall;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;

import com.prinenia.hall.activity.MainActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.device.ResourceManager;

import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the launcher as a user would, with the game's resources in place.
 */
public abstract class HallTestBase {

    @Rule
    public GameOutput game = new GameOutput();

    protected Context app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void allowGlEs2() {
        app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /**
     * An empty index.html is always created; the downloaded flag decides whether the download-path
     * file exists as well.
     */
    protected void placeResources(boolean downloaded) throws Exception {
        File res = new File(ResourceManager.getResourcePath(app));
        res.mkdirs();
        new File(res, "index.html").createNewFile();
        if (downloaded) {
            new File(ResourceManager.getResourceDownloadPath(app)).createNewFile();
        }
    }

    protected MainActivity launch(Intent intent) throws Exception {
        allowGlEs2();
        placeResources(true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // 1100 ms of looper time lets delayed start-up work run before the test acts.
        idle(1100);
        // Each call removes one started intent, so the empty body loops until none remain.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        game.clear();
        return activity;
    }

    protected MainActivity launch() throws Exception {
        return launch(null);
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    protected static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each drain, and a final drain runs anything posted once
        // it held; a timeout returns normally, so callers assert afterwards.
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    protected void awaitSent(final int count) throws Exception {
        await(() -> game.sent().size() >= count);
    }

    @After
    public void finishLauncher() {
        // Skips tests that never launched or already destroyed the activity, so the teardown runs
        // at most once.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }
}
