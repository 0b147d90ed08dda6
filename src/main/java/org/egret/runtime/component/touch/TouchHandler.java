/*
 * Base for handlers that hold one TouchEvent; skipped is true when that event captured no pointer,
 * and dispatch() forwards the stored event to the subclass.
 */
package org.egret.runtime.component.touch;

public abstract class TouchHandler {

    public TouchEvent event;
    public boolean skipped = false;

    public TouchHandler(TouchEvent event) {
        this.event = event;
        skipped = (event.pointerCount == 0);
    }

    public void dispatch() {
        dispatch(event);
    }

    public abstract void dispatch(TouchEvent event);
}
