// Stand-in for the sign-in service itself, for runs and tests on this machine: it answers each
// request with a token and a secret computed from what was sent (SHA-256 of the request with the
// issue count), under the session record's own key names.
package app.sync.codec.provider;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

import session.SessionStore;

public class TokenServer implements AutoCloseable {

    private final HttpServer server;
    private int issued = 0;

    public TokenServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try {
                String request = ModeProvider.read(exchange.getRequestBody());
                String token = DigestUtils.sha256Hex(request + "#" + (++issued));
                JSONObject answer = new JSONObject()
                        .put(SessionStore.KEY_TOKEN, token)
                        .put(SessionStore.KEY_SECRET, DigestUtils.sha256Hex(token));
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
            } catch (Exception e) {
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(400, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public synchronized int getIssuedCount() {
        return issued;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
