/*
 * Copies every pointer of a cancel event into parallel arrays, whereas the base TouchEvent keeps
 * only one, so the cancel handler can report every id.
 */
package org.egret.runtime.component.touch;

import android.view.MotionEvent;

public class CancelTouchEvent extends TouchEvent {
    public CancelTouchEvent(MotionEvent event) {
        // Event time is in milliseconds, and dividing by 1000.0 gives seconds: 1500 ms becomes
        // 1.5.
        this.timestamp = event.getEventTime() / 1000.0;
        int count = event.getPointerCount();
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
