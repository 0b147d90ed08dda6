package arch.task.executor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class TaskExecutor {
    public TaskExecutor() {
    }

    public abstract void executeOnDiskIO(@NonNull Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(@NonNull Runnable runnable);

    // Runs the task directly when already on the main thread, otherwise posts it there.
    public void executeSafely(@NonNull Runnable runnable) {
        if (this.isMainThread()) {
            runnable.run();
        } else {
            this.postToMainThread(runnable);
        }
    }
}
