/*
 * Writes diagnostic records to files under the app's files directory, one file name per
 * date-formatted stamp, and forwards plain messages and throwables to FileLogger. Every public
 * method is static synchronized on this class, so writes from different threads never interleave.
 */
package com.alipay.apmobilesecuritysdk.c;

import android.content.Context;
import android.os.Build;

import app.config2.StringCodec;
import app.logging.FileLogger;
import app.logging.LogRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 写日志类
 */
public final class LogWriter {

    /**
     * 写日志
     */
    public static synchronized void writeLog(Context context,
                                      String traceId, String workspaceId, String strError) {
        // The record holds the device model, the package name, two decoded constants, and the
        // given trace id, workspace id and error text.
        LogRecord log = createLogRecord(context, traceId, workspaceId,
                strError);
        // The directory is the app-private files directory plus a decoded subpath, so no storage
        // permission is involved.
        String filePath = context.getFilesDir().getAbsolutePath()
                + StringCodec.decode("");
        Date curDate = Calendar.getInstance().getTime();
        // The file name comes from the current time, formatted with a decoded date pattern, plus a
        // decoded suffix. Records whose stamps format the same go into one file.
        String logname = new SimpleDateFormat(
                StringCodec.decode("")).format(curDate)
                + StringCodec.decode("");
        String content = log.toString();
        FileLogger.append(filePath, logname, content);
    }

    /**
     * Directly print the information to log
     */
    public static synchronized void logInfo(String info) {
        FileLogger.log(info);
    }

    /**
     * Directly print the Throwable to log
     */
    public static synchronized void logException(Throwable t) {
        FileLogger.logError(t);
    }

    /**
     * 创建日志记录
     */
    private static LogRecord createLogRecord(Context context,
                               String traceId, String workspaceId, String strError) {
        String packname = "";
        try {
            // If the package name cannot be read, the record is still built, with an empty package
            // name.
            packname = context.getPackageName();
        } catch (Throwable e) {
            // ignore
        }
        return new LogRecord(Build.MODEL, packname, StringCodec.decode(""),
                StringCodec.decode(""), traceId, workspaceId, strError);
    }
}
