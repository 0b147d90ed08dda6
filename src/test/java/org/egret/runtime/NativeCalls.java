/*
 * Robolectric shadows that replace the static native entry points of the engine's touch, input-box
 * and websocket bridges, so that each call appends one short line to the shared list calls instead
 * of reaching native code. All four shadow classes write through record, so the list holds the
 * calls of every bridge in the order they arrived. Arguments that a line does not show, such as
 * timestamps, touch positions in move and cancel, and close reasons, are dropped. Nothing in this
 * class clears calls, so its contents carry over from one test to the next unless a test empties
 * it.
 */
package org.egret.runtime;

import java.util.ArrayList;
import java.util.List;

import org.egret.runtime.component.inputBox.InputBoxOperation;
import org.egret.runtime.component.inputBox.WXInputBoxOperation;
import org.egret.runtime.component.websocket.JniShell;
import org.egret.runtime.core.JNIShell;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadows that record what reached the engine's natives, one line a call.
 */
public class NativeCalls {

    /**
     * Only the adds made by record hold the class lock; reading the list while natives can still
     * be called from another thread is not covered by that lock.
     */
    public static final List<String> calls = new ArrayList<>();

    private static synchronized void record(String line) {
        calls.add(line);
    }

    @Implements(JNIShell.class)
    public static class ShadowJNIShell {
        @Implementation
        protected static void onTouchBegin(int id, float x, float y, double t) {
            // Example: touch 3 at (10, 20) gives "begin 3 10.0,20.0", since floats concatenate
            // with one decimal place; t is not kept.
            record("begin " + id + " " + x + "," + y);
        }

        @Implementation
        protected static void onTouchEnd(int id, float x, float y, double t) {
            record("end " + id + " " + x + "," + y);
        }

        @Implementation
        protected static void onTouchMove(int[] ids, float[] xs, float[] ys) {
            // Only the pointer count is kept, so "move 2" says nothing of positions; a null ids
            // array throws NullPointerException here.
            record("move " + ids.length);
        }

        @Implementation
        protected static void onTouchCancel(int[] ids, float[] xs, float[] ys, double t) {
            record("cancel " + ids.length);
        }
    }

    @Implements(InputBoxOperation.class)
    public static class ShadowInputBoxOperation {
        @Implementation
        protected static void nativeUpdateText(String text) {
            record("text " + text);
        }

        @Implementation
        protected static void nativeExitEditting() {
            record("exit");
        }
    }

    @Implements(WXInputBoxOperation.class)
    public static class ShadowWXInputBoxOperation {
        @Implementation
        protected static void nativeOnShowKeyboard(int error) {
            record("show " + error);
        }

        @Implementation
        protected static void nativeOnInput(String param) {
            record("input " + param);
        }

        @Implementation
        protected static void nativeOnConfirm(String param) {
            record("confirm " + param);
        }

        @Implementation
        protected static void nativeOnComplete(String param) {
            record("complete " + param);
        }
    }

    @Implements(JniShell.class)
    public static class ShadowJniShell {
        @Implementation
        protected static void onOpen(long handle) {
            record("open " + handle);
        }

        @Implementation
        protected static void onClose(long handle, int error, String reason) {
            record("close " + handle + " " + error);
        }

        @Implementation
        protected static void onMessage(long handle, String message) {
            record("message " + handle + " " + message);
        }

        /**
         * Binary frames are logged as "bytes" with their length, so they read apart from text
         * frames logged by the other onMessage.
         */
        @Implementation
        protected static void onMessage(long handle, byte[] data) {
            record("bytes " + handle + " " + data.length);
        }
    }
}
