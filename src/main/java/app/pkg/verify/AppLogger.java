/*
 * Thin wrappers over Android logging: info messages use the caller's tag unless it is empty, and
 * warnings always use the fixed tag.
 */
package app.pkg.verify;

import android.util.Log;

/**
 * 校验模块的日志
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void logInfo(String tag, String message) {
        Log.i(tag.isEmpty() ? TAG : tag, message);
    }

    public static void logThrowable(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
