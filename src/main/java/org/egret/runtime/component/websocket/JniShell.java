/*
 * Declares the native callbacks for web socket events, each tied to a connection by its handle,
 * with separate overloads for text and binary messages.
 */
package org.egret.runtime.component.websocket;

/**
 * The engine's web socket events in its native library.
 */
public class JniShell {

    public static native void onOpen(long handle);

    public static native void onClose(long handle, int error, String reason);

    public static native void onMessage(long handle, String message);

    public static native void onMessage(long handle, byte[] data);
}
