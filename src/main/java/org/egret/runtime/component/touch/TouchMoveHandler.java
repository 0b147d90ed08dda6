/*
 * Sends all pointer ids and positions of a move to the engine, without passing a timestamp.
 */
package org.egret.runtime.component.touch;

import org.egret.runtime.core.JNIShell;

public class TouchMoveHandler extends TouchHandler {

    public TouchMoveHandler(TouchEvent event) {
        super(event);
    }

    @Override
    public void dispatch(TouchEvent event) {
        JNIShell.onTouchMove(event.pointerIds, event.xs, event.ys);
    }

}
