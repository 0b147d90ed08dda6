/*
 * Exposes two values of the SessionStore for a context: getPrefix returns its key id and
 * getDeviceTag its check value. Each getInstance call wraps whatever SessionStore.getInstance
 * returns in a new object, and nothing is cached here.
 */
package app.sdk.core.util;

import android.content.Context;

import session.SessionStore;

/**
 * 会话记录中的密钥号（前缀）与校验值（设备标记）
 */
public class SessionKeyInfo {

    private final SessionStore store;

    private SessionKeyInfo(SessionStore store) {
        this.store = store;
    }

    public static SessionKeyInfo getInstance(Context context) {
        return new SessionKeyInfo(SessionStore.getInstance(context));
    }

    public String getPrefix() {
        return store.getKeyId();
    }

    public String getDeviceTag() {
        return store.getCheckValue();
    }
}
