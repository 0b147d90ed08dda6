/*
 * Hosts the GL view in a frame layout and keeps its size in step with this layout's size, except
 * while the soft keyboard is up. A global layout listener, added in attachGlView and removed in
 * removeGlView, compares the window's visible height between passes to tell keyboard show,
 * keyboard hide and orientation change apart. A show pauses resizing, while a hide resumes it and
 * notifies the KeyboardListener.
 */
package org.egret.runtime.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import org.egret.runtime.component.device.ScreenMetrics;
import org.egret.runtime.component.inputBox.InputScrollView;

public class GameFrameLayout extends FrameLayout {

    /**
     * While true, onSizeChanged records the new size but leaves the GL view alone; clearing it
     * through setLayoutPaused applies the latest recorded size.
     */
    private boolean layoutPaused = false;
    /**
     * Last size handed to the GL view, so an unchanged size posts nothing.
     */
    private int lastViewWidth = 0;
    private int lastViewHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Visible frame height from the previous layout pass; zero means no pass has been seen yet.
     */
    public int windowHeight = 0;
    public boolean keyboardShown = false;
    private GLView glView;
    private KeyboardListener listener;
    private View decorView;
    private WeakReference<InputScrollView> editTextRef;


    public GameFrameLayout(final Context context, KeyboardListener listener) {
        super(context);
        decorView = ((Activity) context).getWindow().getDecorView();
        this.listener = listener;
    }

    private void setLayoutPaused(boolean paused) {
        layoutPaused = paused;
        if (!paused) {
            applySizeChange();
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = r.height();

            // The first pass only records a baseline height and orientation, since there is
            // nothing to compare against yet.
            if (windowHeight == 0) {//initialize
                windowHeight = screenHeight;
                keyboardShown = ScreenMetrics.isPortrait(getContext());
                return;
            }

            if (windowHeight != screenHeight) {
                boolean currentPortrait = ScreenMetrics.isPortrait(getContext());

                // A rotation also changes the height, so it is caught first and resets the
                // baseline instead of being read as a keyboard.
                if (currentPortrait != keyboardShown) {//orientation changed
                    windowHeight = screenHeight;
                    keyboardShown = currentPortrait;

                    //hide the inputView
                    if (editTextRef != null && editTextRef.get() != null) {
                        editTextRef.get().hide();
                    }

                    setLayoutPaused(false);
                    return;
                }

                // Differences of 200 pixels or less are ignored; for example, a baseline of 1920
                // and a new height of 1100 give 820, so resizing pauses.
                if ((windowHeight - screenHeight) > 200) {   //keyboardShown
                    setLayoutPaused(true);

                } else if ((screenHeight - windowHeight) > 200) { //keyboardHidden
                    setLayoutPaused(false);
                    listener.onKeyboardHidden();
                }


                windowHeight = screenHeight;
            }
        }
    };

    public interface KeyboardListener {
        void onKeyboardHidden();
    }

    private void applySizeChange() {
        if (viewWidth != lastViewWidth || viewHeight != lastViewHeight) {
            if (glView != null) {
                // The runnable checks glView again because removeGlView may have cleared it before
                // the posted message runs.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (glView != null)
                            glView.setLayoutParams(new LayoutParams(viewWidth, viewHeight));
                    }
                });
            }
            lastViewWidth = viewWidth;
            lastViewHeight = viewHeight;
        }
    }

    public void removeGlView() {
        removeView(glView);
        getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        glView = null;
    }

    public void attachGlView(GLView glView) {
        this.glView = glView;
        addView(glView);
        getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        if (!layoutPaused) {
            applySizeChange();
        }
    }

    public void setEdittextLayout(InputScrollView inputScrollView) {
        editTextRef = new WeakReference<>(inputScrollView);
    }
}
