package app.config.keyboard;

/**
 * 软键盘高度变化
 */
public interface KeyboardHeightListener {

    /**
     * @param visibleHeight 软键盘占用的高度，收起时为0
     * @param totalHeight   窗口总高度
     */
    void onHeightChanged(int visibleHeight, int totalHeight);
}
