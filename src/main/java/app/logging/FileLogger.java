/*
 * Appends records as lines to files under a log directory and sends other messages to the Android
 * system log under one tag.
 */
package app.logging;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志：记录追加到日志目录中的文件，其他信息写入系统日志
 */
public final class FileLogger {

    private static final String TAG = "FileLogger";

    /**
     * 把一条记录追加到 dir/name
     */
    public static synchronized void append(String dir, String name, String content) {
        File file = new File(dir, name);
        // Missing directories are made first; if that fails, the writer's IOException is caught
        // and only logged.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            writer.write('\n');
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }

    public static void log(String info) {
        Log.i(TAG, info);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }
}
