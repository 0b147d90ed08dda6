/*
 * Connects native code, known by a handle, to a WebSocket client. open parses the address into a
 * SocketUrl, builds a client and connects. The client's events go through a WorkerCallback that
 * forwards them to JniShell with the handle, and send writes text or bytes on the socket. A lock
 * guards the destroyed flag so that callbacks checking it after destroy return without reaching
 * native code. close acts only on its first call.
 */
package org.egret.runtime.component.websocket;

import android.util.Log;

import app.config2.StringCodec;

import java.nio.ByteBuffer;

import org.egret.websocket.client.WebSocketClient;
import org.egret.websocket.handshake.Handshake;

/**
 * 负责websocket的管理
 */
public class WebSocketWorker {
    private WebSocketClient socket;
    /**
     * Once set, later close calls do nothing. This also holds when close ran before any socket
     * existed.
     */
    private boolean closed = false;
    private boolean destroyed = false;
    /**
     * Guards destroyed. destroy holds it while setting the flag and closing, so a callback waiting
     * on it sees destroyed afterwards.
     */
    private final Object lock = new Object();

    /**
     * Receives the client's events in a form that does not depend on the client library.
     */
    public interface WorkerCallback {
        void onOpen();

        void onClose(int status, String reason);

        void onError(Exception e);

        void onMessage(String message);

        void onMessage(byte[] data);
    }

    private WorkerCallback callback;

    /**
     * Each callback passes nativeHandle back to JniShell so native code can tell which of its
     * sockets the event belongs to.
     */
    public WebSocketWorker(final long nativeHandle) {
        callback = new WorkerCallback() {
            @Override
            public void onOpen() {
                // Every callback returns early once destroy has set the flag, so native code gets
                // no events after destroy.
                synchronized (lock) {
                    if (destroyed) return;
                }
                JniShell.onOpen(nativeHandle);
            }

            @Override
            public void onClose(int status, String reason) {
                synchronized (lock) {
                    if (destroyed) return;
                }
                JniShell.onClose(nativeHandle, 0, reason);
                Log.d(StringCodec.decode(""), StringCodec.decode("") + reason + StringCodec.decode(""));
            }

            @Override
            public void onError(Exception e) {
                synchronized (lock) {
                    if (destroyed) return;
                }
                // An error with an exception is reported to native code as a close with 1 and the
                // exception message. A null exception is reported as a close with 0 and an empty
                // reason.
                if (e != null) {
                    Log.d(StringCodec.decode(""), StringCodec.decode("") + e.getMessage() + StringCodec.decode(""));
                    JniShell.onClose(nativeHandle, 1, e.getMessage());
                } else {
                    Log.d(StringCodec.decode(""), StringCodec.decode(""));
                    JniShell.onClose(nativeHandle, 0, "");
                }
            }

            @Override
            public void onMessage(String message) {
                synchronized (lock) {
                    if (destroyed) return;
                }
                JniShell.onMessage(nativeHandle, message);
            }

            @Override
            public void onMessage(byte[] data) {
                synchronized (lock) {
                    if (destroyed) return;
                }
                JniShell.onMessage(nativeHandle, data);
            }
        };
    }

    /**
     * Does nothing when open never produced a socket, but it still marks the worker closed.
     */
    public void close() {
        if (!closed) {
            closed = true;
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Sets destroyed before closing, so close and error events raised after this point are
     * dropped.
     */
    public void destroy() {
        synchronized (lock) {
            destroyed = true;
            close();
        }
    }

    /**
     * A malformed address makes SocketUrl throw, and so can connect. Either failure lands in the
     * catch.
     */
    public void open(String url) {
        try {
            socket = new WebSocketClient(new SocketUrl(url)) {
                @Override
                public void onOpen(Handshake handshakedata) {
                    callback.onOpen();
                }

                @Override
                public void onMessage(String message) {
                    callback.onMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean byRemote) {
                    callback.onClose(code, reason);
                }

                @Override
                public void onError(Exception ex) {
                    callback.onError(ex);
                }

                @Override
                public void onMessage(ByteBuffer message) {
                    callback.onMessage(message.array());
                }
            };
            socket.setConnectTimeout(-1);
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the socket makes later send calls no-ops. The failure then reaches native
            // code through onError unless the worker is destroyed.
            socket = null;
            callback.onError(e);
        }
    }

    /**
     * Silently ignored when there is no socket, either because open was not called or because it
     * failed.
     */
    public void send(String data) {
        if (socket != null) {
            socket.send(data);
        }
    }

    public void send(byte[] data) {
        if (socket != null) {
            socket.send(data);
        }
    }
}
