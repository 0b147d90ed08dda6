/*
 * Tests DragLayout, a container that lets a touch drag the child carrying its drag tag while other
 * children keep their gravity position. A tagged child follows move events, clamped so it stays
 * inside the padding, and keeps its dragged position through later layout passes. A touch on an
 * untagged child moves nothing. The helpers lay the container out at a fixed 200 by 200 and
 * dispatch single-pointer MotionEvents to it.
 */
package com.prinenia.hall.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragLayoutTest {

    /**
     * With padding 10 on a 200 px square, a 50 px child can sit anywhere from 10 to 200 - 10 - 50
     * = 140 on either axis.
     */
    private static void layout(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // obtain takes the event from a pool, so it is returned once dispatch is done.
        event.recycle();
    }

    @Test
    public void taggedChildIsDraggedWithinThePaddingAndKeepsItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragLayout drag = new DragLayout(activity, null);
        drag.setPadding(10, 10, 10, 10);
        View handle = new View(activity);
        handle.setTag("");  // the drag tag is a hidden literal
        drag.addView(handle, new FrameLayout.LayoutParams(50, 50));
        View fixed = new View(activity);
        drag.addView(fixed, new FrameLayout.LayoutParams(50, 50, Gravity.BOTTOM | Gravity.RIGHT));
        layout(drag);
        // The untagged-gravity default puts the handle at the top-left, which is the padding: 10.
        assertEquals(10, handle.getLeft());

        // This drag starts inside the fixed child, which spans 140 to 190. Since the fixed child
        // has no tag, it stays at 140.
        touch(drag, MotionEvent.ACTION_DOWN, 170, 170);
        touch(drag, MotionEvent.ACTION_MOVE, 20, 20);
        touch(drag, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(140, fixed.getLeft());

        // The touch at 30,30 lands on the handle (10 to 60). The move to 120,120 shifts it by 90,
        // to 100. The move to 400,400 would put it at 380, which is clamped to 140.
        touch(drag, MotionEvent.ACTION_DOWN, 30, 30);
        touch(drag, MotionEvent.ACTION_MOVE, 120, 120);
        touch(drag, MotionEvent.ACTION_MOVE, 400, 400);
        touch(drag, MotionEvent.ACTION_UP, 400, 400);
        assertEquals(140, handle.getLeft());
        assertEquals(140, handle.getTop());

        // A requestLayout between two passes must not snap the handle back to its gravity spot at
        // 10. The fixed child still sits at 140.
        layout(drag);
        drag.requestLayout();
        layout(drag);
        assertEquals(140, handle.getLeft());
        assertEquals(140, handle.getTop());
        assertEquals(140, fixed.getLeft());
    }
}
