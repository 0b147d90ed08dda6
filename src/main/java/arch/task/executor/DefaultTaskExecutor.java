/*
 * Runs disk-IO tasks on a fixed pool of two threads and posts main-thread tasks through a Handler
 * on the main Looper. That Handler is created the first time postToMainThread is called.
 */
package arch.task.executor;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class DefaultTaskExecutor extends TaskExecutor {

    private ExecutorService mDiskIo = Executors.newFixedThreadPool(2);
    private final Object mLock = new Object();
    @Nullable
    private volatile Handler mMainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDiskIo.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        // True only when the calling thread is the one that owns the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked creation under mLock means concurrent first callers build only one
        // Handler. volatile lets later callers see it without taking the lock.
        if (this.mMainHandler == null) {
            synchronized (this.mLock) {
                if (this.mMainHandler == null) {
                    this.mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        this.mMainHandler.post(runnable);
    }
}
