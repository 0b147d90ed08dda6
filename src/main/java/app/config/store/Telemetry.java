/*
 * Writes Android log lines prefixed with a session id and an event name, with a null session shown
 * as "-". Session "s1", event "load" and message "ok" log "s1 load: ok".
 */
package app.config.store;

import android.util.Log;

import app.track.session.TrackSession;

/**
 * 跟踪日志：每条带上会话号
 */
public class Telemetry {

    private static String prefix(TrackSession session, String event) {
        return (session == null ? "-" : session.getSessionId()) + " " + event + ": ";
    }

    public static void logDebug(TrackSession session, String tag, String event, String message) {
        Log.d(tag, prefix(session, event) + message);
    }

    public static void logInfo(TrackSession session, String tag, String event, String message) {
        Log.i(tag, prefix(session, event) + message);
    }

    public static void logWarning(TrackSession session, String tag, String event, Throwable error) {
        // The throwable's text is appended to the message, and the throwable is also passed to
        // Log.w, which adds its stack trace.
        Log.w(tag, prefix(session, event) + error, error);
    }

    public static void logException(TrackSession session, String tag, Throwable error) {
        // Uses the fixed event name "exception", and the message carries nothing beyond the
        // prefix.
        Log.e(tag, prefix(session, "exception"), error);
    }
}
