/*
 * Holds touch data in parallel arrays of pointer ids and x and y positions, with pointerCount
 * giving their length and the timestamp in seconds.
 */
package org.egret.runtime.component.touch;

import android.view.MotionEvent;

public class TouchEvent {

    public int pointerCount;
    public int[] pointerIds;
    public float[] xs;
    public float[] ys;
    public double timestamp;

    /**
     * Leaves the arrays null and the count at 0 for subclasses that fill the fields themselves.
     */
    public TouchEvent() {

    }

    public TouchEvent(MotionEvent event) {
        timestamp = event.getEventTime() / 1000.0;
        int count = event.getPointerCount();
        pointerCount = 0;
        if (count > 0) {
            // Only one pointer is kept. Index 0 is used for down, up and other actions, while
            // pointer up and down use the action index; for example, a third finger lifting has
            // action index 2, and its id and position go into slot 0.
            pointerCount = 1;
            int index = 0;
            int action = event.getAction();
            int maskedAction = action & MotionEvent.ACTION_MASK;
            switch (maskedAction) {
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_DOWN:
                    index = event.getActionIndex();
                    break;
            }
            pointerIds = new int[pointerCount];
            xs = new float[pointerCount];
            ys = new float[pointerCount];
            pointerIds[0] = event.getPointerId(index);
            xs[0] = event.getX(index);
            ys[0] = event.getY(index);
        }

    }
}
