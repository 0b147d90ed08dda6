/*
 * Reports a secondary finger lifting as a touch end, using the one pointer at the action index
 * that TouchEvent recorded in slot 0.
 */
package org.egret.runtime.component.touch;

import org.egret.runtime.core.JNIShell;

public class PointerUpHandler extends TouchHandler {

    public PointerUpHandler(TouchEvent event) {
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
