/*
 * Static bridge between native code and the single InputScrollView registered through
 * setEdittextLayout. Edit requests are forwarded to that view and silently ignored while none is
 * registered, and text typed by the user flows back to native code through updateText.
 */
package org.egret.runtime.component.inputBox;

public class InputBoxOperation {

    /**
     * Set by InputScrollView.setFrameLayout and cleared by its detach.
     */
    private static InputScrollView editLayout;

    public static void setEdittextLayout(InputScrollView value) {
        editLayout = value;
    }

    public static void enterEditing(String param, float dpiRatio, float realRatio,
                                    float touchX, float touchY, boolean multiline) {
        if (editLayout == null)
            return;
        editLayout.show(param, dpiRatio, realRatio, touchX, touchY, multiline);
    }

    public static void exitEditing() {
        if (editLayout == null)
            return;
        editLayout.hide();
    }

    //更新输入框的文字和颜色
    public static void updateConfig(String param) {
        if (editLayout == null)
            return;
        editLayout.updateEditTextFromJs(param);
    }

    public static void updateBound(String param) {
        if (editLayout == null)
            return;
        editLayout.updateBound(param);
    }

    public static void updateText(String str) {
        nativeUpdateText(str);
    }

    public static native void nativeUpdateText(String str);

    public static native void nativeExitEditting();
}
