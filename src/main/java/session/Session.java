/*
 * Immutable holder for a token, secret and expiry, with a static check for whether a session is
 * usable.
 */
package session;

import android.text.TextUtils;

public final class Session {
    private final String token;
    private final String secret;
    private final long expiresAt;

    public Session(String token, String secret, long expiresAt) {
        this.token = token;
        this.secret = secret;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return this.token;
    }

    public String getSecret() {
        return this.secret;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    /**
     * A null session, or one whose token is null or empty, counts as invalid; the secret and
     * expiry are not examined.
     */
    public static boolean isInvalid(Session session) {
        if (session != null) {
            if (!TextUtils.isEmpty(session.token)) {
                return false;
            }
        }
        return true;
    }
}
