/*
 * Measures the soft keyboard as the part of the decor view that lies below the window's visible
 * frame. It recomputes on every global layout and notifies listeners only when the value changes.
 * attachTo must run before any layout callback, because the callback reads decorView.
 */
package app.config.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘高度：窗口可见区域变小的部分即软键盘高度
 */
public class KeyboardHeightProvider {

    public static final String TAG = "KeyboardHeightProvider";

    private final List<KeyboardHeightListener> listeners = new ArrayList<>();
    private View decorView;
    /**
     * A computed height is never -1, so the first layout always notifies, even when the keyboard
     * height is 0.
     */
    private int lastHeight = -1;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int total = decorView.getHeight();
            // A total of 2000 with a visible bottom of 1200 gives 800. If visible.bottom exceeds
            // the view height, the clamp gives 0.
            int keyboard = Math.max(0, total - visible.bottom);
            if (keyboard != lastHeight) {
                lastHeight = keyboard;
                // Iterating over a copy lets a listener add or remove listeners inside its
                // callback without a ConcurrentModificationException.
                for (KeyboardHeightListener listener : new ArrayList<>(listeners)) {
                    listener.onHeightChanged(keyboard, total);
                }
            }
        }
    };

    public void attachTo(Activity activity, FrameLayout layout) {
        decorView = activity.getWindow().getDecorView();
        // The callback is registered on the given layout's observer, but it measures the
        // activity's decor view.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void addKeyboardListener(KeyboardHeightListener listener) {
        listeners.add(listener);
    }

    public void removeKeyboardListener(KeyboardHeightListener listener) {
        listeners.remove(listener);
    }
}
