/*
 * Hands each plain file in the log directory, read as UTF-8 text, to ReportService.isEnabled on a
 * daemon thread and deletes the file when that returns true. Otherwise, or on any exception, which
 * is logged, the file stays and the loop goes on.
 */
package app.logging;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.report.service.ReportService;

/**
 * 在后台把日志目录中的每个文件交给上报服务，服务收下的文件即删除
 */
public final class LogCleaner extends Thread {

    private static final String TAG = "LogCleaner";

    private final File dir;
    private final ReportService service;

    public LogCleaner(String dir, ReportService service) {
        this.dir = new File(dir);
        this.service = service;
    }

    public void startInBackground() {
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        File[] files = dir.listFiles();
        // Null when the directory is missing or cannot be listed.
        if (files == null || service == null) {
            return;
        }
        for (File file : files) {
            try {
                if (file.isFile() && service.isEnabled(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
                    file.delete();
                }
            } catch (Exception e) {
                Log.w(TAG, "cannot hand on " + file, e);
            }
        }
    }
}
