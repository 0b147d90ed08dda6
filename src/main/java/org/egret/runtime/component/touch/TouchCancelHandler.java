/*
 * Passes every pointer of a cancelled gesture to the engine at once, together with the shared
 * timestamp.
 */
package org.egret.runtime.component.touch;

import org.egret.runtime.core.JNIShell;

public class TouchCancelHandler extends TouchHandler {

    public TouchCancelHandler(TouchEvent event) {
        super(event);
    }

    @Override
    public void dispatch(TouchEvent event) {
        JNIShell.onTouchCancel(event.pointerIds, event.xs, event.ys, event.timestamp);
    }
}
