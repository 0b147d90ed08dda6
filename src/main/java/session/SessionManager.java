/*
 * Hands out sessions backed by the SessionStore singleton, refreshing over the network when the
 * stored one is unusable. Each session path first registers the context with ContextHolder and
 * then reads the store. A refresh fetches a result, parses its signature as JSON, writes the token
 * and secret into the store, and rebuilds a Session from the store. Refreshes are only attempted
 * off the main thread. The three session entry points are synchronized on the class.
 */
package session;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.config2.StringCodec;
import app.settings.DeviceIdentity;
import app.request.ApiResult;
import app.sync.codec.provider.ModeProvider;
import app.sdk.core.track.ContextHolder;
import app.track.session.TrackSession;
import app.pkg.verify.AppLogger;
import app.sdk.core.util.SessionKeyInfo;

import org.json.JSONObject;

public class SessionManager {
    /**
     * Throws on the main thread before anything is touched, because this method always performs a
     * network refresh.
     */
    public static synchronized boolean isSessionValid(Context context) throws Exception {
        AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new Exception(StringCodec.decode(""));
        }
        initialize(context);
        // Clearing first means the answer depends only on a fresh refresh: after the reset the
        // token is empty, so a failed refresh leaves the store incomplete and the method returns
        // false.
        clearSession(context);
        Session session = null;
        try {
            session = tryRefreshSession(context);
        } catch (Throwable unused) {
        }
        return !Session.isInvalid(session);
    }

    // Falls back to a refresh only off the main thread.
    public static synchronized Session getOrCreateSession(Context context) {
        AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
        initialize(context);
        Session session = loadSession(context);
        // Reached when any of the store's fields is empty, because loadSession then returns null,
        // or when the token is empty.
        if (Session.isInvalid(session)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                session = null;
            } else {
                try {
                    session = tryRefreshSession(context);
                } catch (Throwable unused) {
                }
            }
        }
        return session;
    }

    public static synchronized String getToken(Context context) {
        Session session = getOrCreateSession(context);
        // Callers get an empty string rather than null when no usable session exists.
        return Session.isInvalid(session) ? "" : session.getToken();
    }

    public static void clearSession(Context context) {
        SessionStore.getInstance(context).clear();
    }

    public static Session loadSession(Context context) {
        initialize(context);
        // Null whenever any of the store's four fields is empty, including right after a reset.
        Session session = buildSession(context, SessionStore.getInstance(context));
        if (session == null) {
            AppLogger.logInfo(StringCodec.decode(""), StringCodec.decode(""));
        }
        return session;
    }

    private static Session buildSession(Context context, SessionStore store) {
        if (store == null || store.isIncomplete()) {
            return null;
        }
        return new Session(store.getToken(), store.getSecret(), store.getExpiresAt());
    }

    public static Session readStoredSession(Context context) {
        SessionStore storage = SessionStore.getInstance(context);
        // needsRefresh is the same test as isIncomplete, so this matches loadSession except that
        // the context is not registered first.
        if (storage.needsRefresh()) {
            return null;
        }
        return new Session(storage.getToken(), storage.getSecret(), storage.getExpiresAt());
    }

    private static void initialize(Context context) {
        if (context == null) {
            return;
        }
        ContextHolder.getInstance().initialize(context);
    }

    public static String getAppToken(Context context) {
        initialize(context);
        DeviceIdentity.load();
        return DeviceIdentity.getCachedId();
    }

    public static String getKeyId(Context context) {
        initialize(context);
        return SessionKeyInfo.getInstance(context).getPrefix();
    }

    public static String getSecretKey(Context context) {
        initialize(context);
        return SessionKeyInfo.getInstance(context).getDeviceTag();
    }

    public static String getAnonymousId(Context context) {
        initialize(context);
        DeviceIdentity.load();
        return DeviceIdentity.getStoredDeviceId();
    }

    private static Session tryRefreshSession(Context context) throws Exception {
        try {
            ApiResult result = new ModeProvider().fetch(TrackSession.getInstance(), context);
            if (result != null) {
                // The signature is expected to hold a JSON object; a parse failure is caught below
                // and yields null.
                JSONObject json = new JSONObject(result.getSignature());
                SessionStore store = SessionStore.getInstance(context);
                String token = json.optString(StringCodec.decode(""));
                // Unlike the token, the secret is read with getString, so an absent secret throws
                // and the refresh returns null.
                String secret = json.getString(StringCodec.decode(""));
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(secret)) {
                    store.update(token, secret);
                }
                // Built from the store even when nothing new was written, so a response with an
                // empty field can still return the previously stored session if that session is
                // complete.
                return buildSession(context, store);
            }
        } catch (Throwable unused) {
        }
        return null;
    }
}
