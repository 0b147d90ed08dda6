/*
 * Holds the library's ServerHandshake, so onOpen hands out this package's type.
 */
package org.egret.websocket.handshake;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 服务器握手应答
 */
public class Handshake {

    private final ServerHandshake handshake;

    public Handshake(ServerHandshake handshake) {
        this.handshake = handshake;
    }
}
