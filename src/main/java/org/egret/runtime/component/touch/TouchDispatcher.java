/*
 * Turns Android motion events into engine touch calls. For each action it picks a TouchEvent
 * variant and a matching handler, then dispatches the event unless the handler was marked skipped
 * because no pointer was captured.
 */
package org.egret.runtime.component.touch;

import android.view.MotionEvent;

public class TouchDispatcher {
    public void dispatchMotionEvent(MotionEvent event) {
        TouchHandler handler;
        TouchEvent wrapsEvent;

        // Masking strips the pointer index bits from the action, so a second or third finger going
        // down still matches ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                wrapsEvent = new MoveTouchEvent(event);
                handler = new TouchMoveHandler(wrapsEvent);
                break;
            case MotionEvent.ACTION_DOWN:
                wrapsEvent = new TouchEvent(event);
                handler = new TouchBeginHandler(wrapsEvent);
                break;
            case MotionEvent.ACTION_UP:
                wrapsEvent = new TouchEvent(event);
                handler = new TouchEndHandler(wrapsEvent);
                break;
            case MotionEvent.ACTION_CANCEL:
                wrapsEvent = new CancelTouchEvent(event);
                handler = new TouchCancelHandler(wrapsEvent);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                wrapsEvent = new TouchEvent(event);
                handler = new PointerUpHandler(wrapsEvent);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                wrapsEvent = new TouchEvent(event);
                handler = new PointerDownHandler(wrapsEvent);
                break;
            default:
                // Any other action, such as hover or outside, is ignored and creates no handler.
                return;
        }


        if (!handler.skipped) {
            handler.dispatch();
        }
    }
}
