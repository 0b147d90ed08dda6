/*
 * Robolectric test of SessionManager against a local TokenServer bound to the port of the
 * settings' tokenUrl. The first getOrCreateSession, run on a worker thread, takes exactly one
 * token from the server, and later reads of the token return it without another request. After
 * clearSession, main-thread calls neither create a session nor contact the server, and
 * isSessionValid must throw there. Off the main thread, isSessionValid reports true while the
 * server runs and false once the server is closed.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.prinenia.hall.HallInitiator;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sync.codec.provider.TokenServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Runs call on a new single worker thread and blocks for its value; a failure in call comes
     * back wrapped in ExecutionException, and the shutdown in finally ends the worker either way.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void sessionComesFromTheTokenServiceOffTheMainThreadOnly() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Uri.getPort gives -1 when tokenUrl names no port, and the server's socket address then
        // rejects it, so the URL must carry an explicit port.
        int port = Uri.parse(HallInitiator.getSettings().getString("tokenUrl")).getPort();
        try (TokenServer server = new TokenServer(port)) {
            SessionManager.clearSession(context);
            Session session = offMain(() -> SessionManager.getOrCreateSession(context));
            assertNotNull(session);
            assertEquals(1, server.getIssuedCount());
            // 64 is the length of a SHA-256 hex digest, which is how TokenServer builds its
            // tokens.
            assertEquals(64, session.getToken().length());
            assertEquals(session.getToken(), offMain(() -> SessionManager.getToken(context)));
            assertEquals(1, server.getIssuedCount());
            assertEquals(SessionStore.getInstance(context).getKeyId(), SessionManager.getKeyId(context));

            SessionManager.clearSession(context);
            assertTrue(Session.isInvalid(SessionManager.loadSession(context)));
            assertNull(SessionManager.getOrCreateSession(context));
            assertEquals("", SessionManager.getToken(context));
            assertEquals(1, server.getIssuedCount());
            // assertTrue(false) throws AssertionError, an Error that catch (Exception) does not
            // catch, so the test fails if isSessionValid returns normally on the main thread.
            try {
                SessionManager.isSessionValid(context);
                assertTrue("checked on the main thread", false);
            } catch (Exception expected) {
            }
            assertTrue(offMain(() -> SessionManager.isSessionValid(context)));
        }
        // The service gone, no session can be refreshed.
        SessionManager.clearSession(context);
        assertFalse(offMain(() -> SessionManager.isSessionValid(context)));
    }
}
