/*
 * Copies every pointer of a move event into parallel arrays, since one move event carries the
 * positions of all active pointers.
 */
package org.egret.runtime.component.touch;

import android.view.MotionEvent;

public class MoveTouchEvent extends TouchEvent {
    public MoveTouchEvent(MotionEvent event) {
        this.timestamp = event.getEventTime() / 1000.0;
        int count = event.getPointerCount();
        // pointerCount stays 0 for an event with no pointers, which makes TouchHandler mark the
        // handler as skipped.
        this.pointerCount = 0;
        if (count > 0) {
            this.pointerCount = count;
            pointerIds = new int[pointerCount];
            xs = new float[pointerCount];
            ys = new float[pointerCount];
            for (int index = 0; index < pointerCount; ++index) {
                pointerIds[index] = event.getPointerId(index);
                xs[index] = event.getX(index);
                ys[index] = event.getY(index);
            }
        }

    }
}
