/*
 * Sends the last finger's up event to the engine as a touch end, using slot 0, the only pointer
 * that TouchEvent keeps.
 */
package org.egret.runtime.component.touch;

import org.egret.runtime.core.JNIShell;

public class TouchEndHandler extends TouchHandler {
    public TouchEndHandler(TouchEvent event) {
        super(event);
    }

    @Override
    public void dispatch(TouchEvent event) {

        JNIShell.onTouchEnd(
                event.pointerIds[0],
                event.xs[0],
                event.ys[0],
                event.timestamp);
    }
}
