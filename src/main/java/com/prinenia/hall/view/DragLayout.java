package com.prinenia.hall.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.prinenia.hall.R;

import app.config.StringCipher;

public class DragLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private       boolean        dragEnabled = true;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, createDragCallback());
    }

    @NonNull
    private ViewDragHelper.Callback createDragCallback() {
        return new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                Object tag = child.getTag();
                return dragEnabled && tag instanceof String && tag.equals(StringCipher.decode(""));
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - child.getWidth() - getPaddingRight();
                return Math.min(Math.max(left, leftBound), rightBound);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                final int topBound = getPaddingTop();
                final int bottomBound = getHeight() - child.getHeight() - getPaddingBottom();
                return Math.min(Math.max(top, topBound), bottomBound);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return child.getHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                Rect rect = new Rect();
                rect.top = releasedChild.getTop();
                rect.left = releasedChild.getLeft();
                rect.right = releasedChild.getRight();
                rect.bottom = releasedChild.getBottom();
                releasedChild.setTag(R.id.tag_place, rect);
            }
        };
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            Object tag = child.getTag(R.id.tag_place);
            if (tag instanceof Rect) {
                Rect rect = (Rect) tag;
                child.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setDragEnable(boolean value) {
        dragEnabled = value;
    }
}
