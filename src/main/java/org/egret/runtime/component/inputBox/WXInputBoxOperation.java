/*
 * Static coordinator for a keyboard driven by a KeyboardController attached to a FrameLayout. init
 * stores the layout weakly. On first use, showKeyboard builds a listener that copies each input,
 * confirm and complete value into one shared JSON object and forwards it to native code. It then
 * creates the controller lazily on the layout's queue and shows it. Failures reach native code
 * through nativeOnShowKeyboard with negative codes that mark which check failed, and
 * updateKeyboard acts only once a controller exists.
 */
package org.egret.runtime.component.inputBox;

import android.widget.FrameLayout;

import app.config2.StringCodec;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WXInputBoxOperation {

    /**
     * Weak so the layout can be released; it is checked before each post and again inside the
     * posted task.
     */
    private static WeakReference<FrameLayout> layoutRef;

    private static KeyboardController.KeyboardListener keyboardListener;

    private static KeyboardController keyboard;

    /**
     * Created once and kept across clean; each callback writes a field into this one object before
     * sending it whole.
     */
    private static JSONObject inputData;

    public static void init(FrameLayout layout) {
        layoutRef = new WeakReference<>(layout);
    }

    public static KeyboardController setKeyboard(KeyboardController value) {
        keyboard = value;
        return keyboard;
    }

    public static JSONObject getInputData() { return inputData; }

    public static WeakReference getLayoutRef() { return layoutRef; }

    public static KeyboardController getKeyboard() { return keyboard; }

    /**
     * Leaves inputData in place; the next showKeyboard builds a new listener and controller but
     * needs init again first.
     */
    public static void clean() {
        layoutRef = null;
        keyboard = null;
        keyboardListener = null;
    }

    public static KeyboardController.KeyboardListener getKeyboardListener() { return keyboardListener; }

    public static native void nativeOnShowKeyboard(int errorCode);

    public static native void nativeOnComplete(String param);

    public static native void nativeOnConfirm(String param);

    public static native void nativeOnInput(String param);

    public static void showKeyboard(final String param) {

        // The listener is built only while no controller exists, so an existing controller keeps
        // the listener it was created with.
        if (keyboard == null) {

            if (layoutRef == null || layoutRef.get() == null){
                // Code -1: init was not called, or the layout was collected before any listener
                // existed.
                nativeOnShowKeyboard( -1 );
                return;
            }

            if (inputData == null) {
                try {
                    inputData = new JSONObject();
                    inputData.put( StringCodec.decode(""), StringCodec.decode(""));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reset so the next call tries to build the object again.
                    inputData  =   null;
                    nativeOnShowKeyboard( -5 );
                    return;
                }
            }

            keyboardListener = new KeyboardController.KeyboardListener() {
                @Override
                public void onShowFailed() {
                    // -2 marks the controller's own show failure, while onShowKeyboard passes the
                    // controller's code through unchanged.
                    nativeOnShowKeyboard( -2 );
                }

                @Override
                public void onInput(String param) {
                    try {
                        // Exceptions here are only printed, so a failed put sends nothing to
                        // native code for this event.
                        WXInputBoxOperation.getInputData().put( StringCodec.decode(""), param );
                        nativeOnInput( WXInputBoxOperation.getInputData().toString() );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfirm(String param) {
                    try {
                        WXInputBoxOperation.getInputData().put(StringCodec.decode(""), param );
                        nativeOnConfirm( WXInputBoxOperation.getInputData().toString() );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete(String param) {
                    try {
                        WXInputBoxOperation.getInputData().put( StringCodec.decode(""), param);
                        nativeOnComplete( WXInputBoxOperation.getInputData().toString() );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onShowKeyboard(int error) {
                    nativeOnShowKeyboard( error );
                }
            };

        }

        // Checked again because an existing controller skips the first check; failure gives -3.
        if (layoutRef == null || layoutRef.get() == null) {
            nativeOnShowKeyboard( -3 );
            return;
        }
        layoutRef.get().post(new Runnable() {
            @Override
            public void run() {
                // The layout can be collected between posting and running, reported as -4.
                if (WXInputBoxOperation.getLayoutRef() == null || WXInputBoxOperation.getLayoutRef().get() == null){
                    WXInputBoxOperation.nativeOnShowKeyboard( -4 );
                    return;
                }
                if (WXInputBoxOperation.getKeyboard()  == null) {
                    // The controller is created inside the task so view work stays on the layout's
                    // thread, and it takes whichever listener is current.
                    KeyboardController keyboardController = new KeyboardController( (FrameLayout) WXInputBoxOperation.getLayoutRef().get() ,  WXInputBoxOperation.getKeyboardListener() );
                    WXInputBoxOperation.setKeyboard( keyboardController );
                }
                WXInputBoxOperation.getKeyboard().show( param );
            }
        });
    }

    public static void updateKeyboard(final String param) {

        // Updates before the first show, or after clean, are ignored without any notice to native
        // code.
        if ( keyboard == null){
            return;
        }
        if (layoutRef == null || layoutRef.get() == null) {
            return;
        }
        layoutRef.get().post(new Runnable() {
            @Override
            public void run() {
                if ( WXInputBoxOperation.getLayoutRef() == null ||  WXInputBoxOperation.getLayoutRef().get() == null){
                    WXInputBoxOperation.nativeOnShowKeyboard( -4 );
                    return;
                }
                WXInputBoxOperation.getKeyboard().update( param );
            }
        });
    }

}
