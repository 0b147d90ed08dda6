/*
 * Sends the first finger's down event to the engine as a touch begin, with slot 0 being the only
 * pointer that TouchEvent keeps.
 */
package org.egret.runtime.component.touch;

import org.egret.runtime.core.JNIShell;

public class TouchBeginHandler extends TouchHandler {
    public TouchBeginHandler(TouchEvent event) {
        super(event);
    }

    @Override
    public void dispatch(TouchEvent event) {
        JNIShell.onTouchBegin(
                event.pointerIds[0],
                event.xs[0],
                event.ys[0],
                event.timestamp);
    }
}
