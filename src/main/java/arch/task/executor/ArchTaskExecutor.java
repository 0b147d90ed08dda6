/*
 * A process-wide singleton that forwards main-thread and disk-IO work to a swappable TaskExecutor
 * delegate, which starts as a DefaultTaskExecutor. The two static Executors hold no executor of
 * their own. Each time one runs a task, it fetches the singleton and calls it, so tasks follow
 * whichever delegate is set at that moment.
 */
package arch.task.executor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ArchTaskExecutor extends TaskExecutor {

    @NonNull
    private static final Executor ioThreadExecutor;
    @NonNull
    private static final Executor mainThreadExecutor;
    @NonNull
    private TaskExecutor mDefaultTaskExecutor;
    @NonNull
    private TaskExecutor mDelegate;
    private static volatile ArchTaskExecutor sInstance;

    static {
        sInstance = null;
        mainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // The instance is looked up at execute time, not when this executor was built, so
                // setDelegate affects tasks sent through it later.
                ArchTaskExecutor.getInstance().postToMainThread(command);
            }
        };
        ioThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                ArchTaskExecutor.getInstance().executeOnDiskIO(command);
            }
        };
    }

    private ArchTaskExecutor() {
        this.mDefaultTaskExecutor = new DefaultTaskExecutor();
        this.mDelegate = this.mDefaultTaskExecutor;
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (ArchTaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ArchTaskExecutor();
                }

                return sInstance;
            }
        }
    }

    @NonNull
    public static Executor getIOThreadExecutor() {
        return ioThreadExecutor;
    }

    @NonNull
    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }

    // Passing null puts back the default executor that was created in the constructor, so
    // mDelegate never becomes null.
    public void setDelegate(@Nullable TaskExecutor taskExecutor) {
        this.mDelegate = taskExecutor == null ? this.mDefaultTaskExecutor : taskExecutor;
    }
}
