/*
 * Wraps the Java-WebSocket client behind this package's own abstract callbacks. The constructor
 * builds the URI from a SocketUrl, setConnectTimeout stores a timeout, and connect creates a fresh
 * library client each time with the RFC 6455 draft. The library's events go to the abstract
 * methods, with the server handshake wrapped in Handshake. close and send only work after connect,
 * because only connect sets client.
 */
package org.egret.websocket.client;

import java.net.URI;
import java.nio.ByteBuffer;

import org.egret.runtime.component.websocket.SocketUrl;
import org.egret.websocket.handshake.Handshake;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket客户端，基于 Java-WebSocket。连接超时为负数时不限时。
 */
public abstract class WebSocketClient {

    private final URI uri;
    private int connectTimeout = 0;
    private org.java_websocket.client.WebSocketClient client;

    public WebSocketClient(SocketUrl url) throws Exception {
        // An empty path becomes "/", so a URL with only scheme and host still has a request path.
        String path = url.getPath().isEmpty() ? "/" : url.getPath();
        // The multi-argument URI constructor quotes illegal characters; user info and fragment are
        // left out.
        uri = new URI(url.getScheme(), null, url.getHost(), url.getPort(), path, url.getQuery(), null);
    }

    public abstract void onOpen(Handshake handshakedata);

    public abstract void onMessage(String message);

    public abstract void onMessage(ByteBuffer message);

    public abstract void onClose(int code, String reason, boolean byRemote);

    public abstract void onError(Exception ex);

    public void setConnectTimeout(int timeout) {
        // Clamps negative values, so -5 is stored as 0.
        connectTimeout = timeout < 0 ? 0 : timeout;
    }

    public void connect() {
        // Passes no extra HTTP headers; connect picks up the timeout set before it was called.
        client = new org.java_websocket.client.WebSocketClient(uri, new Draft_6455(), null, connectTimeout) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                WebSocketClient.this.onOpen(new Handshake(handshake));
            }

            @Override
            public void onMessage(String message) {
                WebSocketClient.this.onMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                WebSocketClient.this.onMessage(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                WebSocketClient.this.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                WebSocketClient.this.onError(ex);
            }
        };
        // The library connects on its own thread, so the callbacks arrive off the caller's thread.
        client.connect();
    }

    public void close() {
        client.close();
    }

    public void send(String data) {
        client.send(data);
    }

    public void send(byte[] data) {
        // Sent as a binary frame; the String overload sends a text frame.
        client.send(data);
    }
}
