/*
 * Checks the executor's thread hand-off: a task on the IO executor runs off the main thread, and a
 * runnable it posts to the main thread waits until Robolectric's main looper is drained.
 */
package arch.task.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArchTaskExecutorTest {

    @Test
    public void runsOnDiskIoThenPostsToMainThread() throws Exception {
        final ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicBoolean onIoThread = new AtomicBoolean();
        final AtomicBoolean onMain = new AtomicBoolean();
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                onIoThread.set(!executor.isMainThread());
                executor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onMain.set(executor.isMainThread());
                    }
                });
                done.countDown();
            }
        });
        // The latch proves only that the IO task ran; the posted runnable is still queued, which
        // is why onMain is false here.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(onIoThread.get());
        assertFalse(onMain.get());
        // Draining the paused main looper runs the posted runnable on the test thread, which
        // Robolectric treats as the main thread.
        ShadowLooper.idleMainLooper();
        assertTrue(onMain.get());
        assertEquals(true, executor.isMainThread());
    }
}
