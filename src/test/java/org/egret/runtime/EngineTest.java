/*
 * Tests EgretNativeAndroid's setup and its two-way calls. initialize builds a GameLayout holding
 * the game frame, GL view and input box, and registers that layout and the activity with the
 * AndroidNativePlayer singleton. A call coming from the game through callNativeFunction reaches
 * the handler registered with setExternalInterface, and only after the main looper runs, on that
 * looper's thread. callExternalInterface sends a call toward the game, which in this setup appears
 * as a line on System.out. Each test builds a fresh activity and engine, and exits the game
 * afterwards.
 */
package org.egret.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.component.externalInterface.ExternalInterface;
import org.egret.runtime.component.inputBox.InputScrollView;
import org.egret.runtime.component.layout.GameLayout;
import org.egret.runtime.core.AndroidNativePlayer;
import org.egret.runtime.core.GLView;
import org.egret.runtime.core.GameFrameLayout;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private Activity activity;
    private EgretNativeAndroid engine;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine = new EgretNativeAndroid(activity);
        // Checking initialize's result here keeps a failed setup from surfacing later as a
        // confusing assertion.
        assertTrue(engine.initialize("http://127.0.0.1/game/index.html"));
        activity.setContentView(engine.getRootFrameLayout());
    }

    @After
    public void exit() {
        engine.exitGame();
    }

    @Test
    public void initializeBuildsTheGameLayout() {
        GameLayout layout = (GameLayout) engine.getRootFrameLayout();
        // The root layout is the same object the singleton holds as playerView, so both share one
        // view tree.
        assertSame(layout, AndroidNativePlayer.getInstance().playerView);
        assertNotNull(EngineComponentsTest.find(layout, GameFrameLayout.class));
        assertNotNull(EngineComponentsTest.find(layout, GLView.class));
        assertNotNull(EngineComponentsTest.find(layout, InputScrollView.class));
        assertSame(activity, AndroidNativePlayer.getActivity());
    }

    @Test
    public void gameCallReachesTheRegisteredHandlerOnTheUiThread() {
        final List<String> received = new ArrayList<>();
        engine.setExternalInterface("getInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                // Off the main thread the handler records "off-ui" instead of the data, so the
                // equality check below also proves which thread ran it.
                received.add(Thread.currentThread() == activity.getMainLooper().getThread() ? data : "off-ui");
            }
        });
        ExternalInterface.callNativeFunction("getInfo", "{\"a\":1}");
        // The call is posted, so nothing reaches the handler until the main looper idles.
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals("{\"a\":1}", received.get(0));
    }

    @Test
    public void appCallReachesTheEngine() {
        // System.out is swapped for a capturing stream and restored in finally, so a throwing call
        // cannot leave output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            engine.callExternalInterface("onNetwork", "{\"type\":\"wifi\"}");
        } finally {
            System.setOut(out);
        }
        // The line is "[game]", the function name and the JSON argument, separated by spaces.
        assertEquals("[game] onNetwork {\"type\":\"wifi\"}", captured.toString().trim());
    }
}
