/*
 * Lazily created process singleton holding a random UUID session id, fixed for the life of the
 * instance, and a user id that starts empty.
 */
package app.track.session;

import java.util.UUID;

/**
 * 一次使用过程的跟踪会话：会话号在进程内不变
 */
public class TrackSession {

    private static TrackSession instance;

    private final String sessionId = UUID.randomUUID().toString();
    /**
     * This class never assigns the field again, so getUserId returns the empty string here.
     */
    private String userId = "";

    public static synchronized TrackSession getInstance() {
        if (instance == null) {
            instance = new TrackSession();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }
}
