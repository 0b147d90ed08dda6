/*
 * Root view of the game screen, which builds the player container with the GL render surface,
 * video layer, input scroll view and FPS board, then applies immersive fullscreen and notch
 * handling. Notch work runs in applyNotchLayout at construction and again, posted to the view's
 * queue, whenever onSizeChanged sees a new size. When notch extension is off, it measures a notch
 * offset once and pads the container away from the notch. When extension is on, it asks the system
 * to draw into the notch area and reports the notch bounds to the engine. Activity lifecycle calls
 * reach the GL view through onResume, onPause and release.
 */
package org.egret.runtime.component.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.component.FPSBoard.FPSBoard;
import org.egret.runtime.component.device.DeviceCategory;
import org.egret.runtime.component.device.DeviceInfo;
import org.egret.runtime.component.device.NotchHelper;
import org.egret.runtime.component.device.ScreenMetrics;
import org.egret.runtime.component.inputBox.InputScrollView;
import org.egret.runtime.component.inputBox.WXInputBoxOperation;
import org.egret.runtime.component.video.VideoHelper;
import org.egret.runtime.core.GLView;
import org.egret.runtime.core.GameFrameLayout;
import org.egret.runtime.core.JNIShell;

public class GameLayout extends FrameLayout {

    // 显示渲染的SurfaceView
    private GLView glView;
    // 整个游戏的主容器
    private GameFrameLayout playerView;
    // 游戏编辑框的滚动容器
    private InputScrollView editTextLayout = null;
    // 是否是全屏状态，4.4以上版本支持沉浸式全屏游戏
    private boolean fullScreen = false;
    // 是否启用刘海屏适配
    private boolean notchEnabled = false;
    // 刘海屏带来的预留尺寸
    private int notchOffset = -1;
    // 上次容器的宽高，配合刘海屏使用。
    private int lastWidth = 0;
    /**
     * Both sizes stay 0 until the first onSizeChanged, and the padding step is skipped while
     * lastHeight is 0, so the call from the constructor never pads.
     */
    private int lastHeight = 0;

    public GameLayout(Context context, boolean isTransparent, boolean fpsEnable, String fpsText, boolean isFullScreen, boolean isNotchEnabled) {
        super(context);

        fullScreen = isFullScreen;
        notchEnabled = isNotchEnabled;

        // 第一步：main framelayout
        playerView = new GameFrameLayout(context, new GameFrameLayout.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                // Immersive flags are applied again each time the soft keyboard is hidden.
                applyImmersiveMode(getContext());
            }
        });

        // 第二步:添加SurfaceView
        glView = new GLView(context, isTransparent);
        // The GL view is created and attached before the input box steps below, because
        // glView.setInputBox needs it.
        playerView.attachGlView(glView);

        // 第三步：添加video标签显示
        VideoHelper.init(playerView);

        // 第四部：添加 WXInputBox
        editTextLayout = new InputScrollView(context);
        playerView.addView(editTextLayout);
        // The input scroll view is linked both ways with the container and is also handed to the
        // GL view.
        editTextLayout.setFrameLayout(playerView);
        playerView.setEdittextLayout(editTextLayout);
        glView.setInputBox(editTextLayout);

        // 第五步：添加FPS SurfaceView
        FPSBoard.init(fpsEnable, context, playerView, fpsText);

        // 第六步：更新屏幕尺寸
        ScreenMetrics.updateScreenSize(context);

        // 第七步：修正刘海屏兼容及是否显示刘海屏区域。
        applyNotchLayout();

        // 第八步：显示平台
        playerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The container fills this layout, and any notch padding set above applies around it.
        addView(playerView);

        // 第九步：处理平台相关的功能区域 Egret.WXInputBoxOperation
        WXInputBoxOperation.init(playerView);
    }

    /**
     * 应用沉浸式模式设置
     */
    private void applyImmersiveMode(Context context) {
        // 处理全屏
        if (fullScreen) {
            // API 19 is Android 4.4, the first level that has SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // below it fullScreen has no effect here.
            if (DeviceInfo.getBuildVersion() >= 19) {
                // 4.4以上支持沉浸式全屏
                ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 刷新游戏容器布局，兼容刘海屏。
     */
    public static void refreshLayout(GameLayout layout) {
        // Static entry point used by the runnable that onSizeChanged posts.
        layout.applyNotchLayout();
    }

    /**
     * 对指定容器应用沉浸式模式设置
     */
    public static void applyImmersiveModeOf(GameLayout layout, Context context) {
        layout.applyImmersiveMode(context);
    }

    /**
     * 应用刘海屏布局调整
     */
    private void applyNotchLayout() {
        Context context = getContext();
        // Each layout refresh also reapplies immersive mode.
        applyImmersiveMode(context);

        int api = DeviceInfo.getBuildVersion();
        DeviceCategory.DeviceCategoryKind kind = DeviceCategory.getKind();

        // 第一步：准备刘海屏偏移量
        if (!notchEnabled && notchOffset < 0) {
            // The offset is measured only while extension is off and notchOffset is still -1. On
            // API 26 and 27 the vendor check is chosen by device kind. On API 28 and up the cutout
            // is hidden instead and the offset stays -1, which later skips padding.
            if (api == Build.VERSION_CODES.O || api == Build.VERSION_CODES.O_MR1) {
                if (kind == DeviceCategory.DeviceCategoryKind.TOP_NOTCH) {
                    if (NotchHelper.hasTopNotch(context)) {
                        notchOffset = NotchHelper.getNotchHeight(context);
                    }
                } else if (kind == DeviceCategory.DeviceCategoryKind.PROPERTY_NOTCH) {
                    if (NotchHelper.hasNotchProperty(context)) {
                        notchOffset = NotchHelper.getNotchHeight(context);
                    }
                } else if (kind == DeviceCategory.DeviceCategoryKind.FIXED_NOTCH) {
                    if (NotchHelper.hasFixedNotch(context)) {
                        notchOffset = NotchHelper.getFixedNotchHeight();
                    }
                }
            } else if (api >= Build.VERSION_CODES.P) {
                if (NotchHelper.hasDisplayCutout(context)) {
                    NotchHelper.hideDisplayCutout(context);
                }
            }
        }

        // 第二步：将刘海屏预留的像素处理到容器中。
        if (notchOffset > 0 && lastHeight > 0) {
            // Padding needs a positive measured offset and a known container size. For example, in
            // portrait with a container height of 2340 equal to metrics.height 2340 and an offset
            // of 80, the top padding becomes 80. In landscape, lastWidth is compared with
            // metrics.height, and the offset goes on the left unless the notch is on the right.
            ScreenMetrics metrics = ScreenMetrics.updateScreenSize(context);
            int left = 0;
            int top = 0;
            int right = 0;
            if (ScreenMetrics.isPortrait(context)) {
                // 竖屏，Notch应该在顶部
                if (lastHeight == metrics.height) {
                    // 如果容器铺满全屏，上部空出刘海屏预留量
                    top = notchOffset;
                }
            } else {
                // 横屏，Notch应该在左侧或者右侧。
                if (lastWidth == metrics.height) {
                    // 如果容器铺满全屏，区分是左边还是右边
                    if (!DeviceCategory.isNotchOnRight()) {
                        left = notchOffset;
                    } else {
                        right = notchOffset;
                    }
                }
            }
            // Bottom padding is always 0, and when the container does not match the screen size
            // all sides are reset to 0.
            setPadding(left, top, right, 0);
        }

        // 第三步：设置应用是否能够延伸到刘海区
        if (notchEnabled) {
            // With extension on, API 26 and 27 devices use the vendor flag or feature chosen by
            // kind, while API 28 and up use the display cutout call.
            if (api == Build.VERSION_CODES.O || api == Build.VERSION_CODES.O_MR1) {
                if (kind == DeviceCategory.DeviceCategoryKind.FLAG_NOTCH) {
                    if (NotchHelper.isNotchFlagSupported() && NotchHelper.hasFlaggedNotch(context)) {
                        NotchHelper.setNotchFlag(context);
                    }
                } else if (kind == DeviceCategory.DeviceCategoryKind.FEATURE_NOTCH) {
                    if (NotchHelper.hasNotchFeature(context)) {
                        if (NotchHelper.canUseNotchFeature(context)) {
                            NotchHelper.enableNotchFeature(context);
                        }
                    }
                }
            } else if (api >= Build.VERSION_CODES.P) {
                NotchHelper.useDisplayCutout(context);
            }

            // 第四步：跟Engine同步刘海屏幕的预留值。
            // 该类设备横屏时不上报刘海信息
            if (kind == DeviceCategory.DeviceCategoryKind.FIXED_NOTCH && !ScreenMetrics.isPortrait(context)) {
                // For the FIXED_NOTCH kind in landscape, the engine is told there is no notch.
                JNIShell.setNotchInfo(false, 0, 0);
            } else {
                if (NotchHelper.hasNotch(context)) {
                    int[] positions = NotchHelper.getNotchBounds(context);
                    // The two values from getNotchBounds are forwarded as the engine's notch
                    // bounds.
                    JNIShell.setNotchInfo(true, positions[0], positions[1]);
                } else {
                    JNIShell.setNotchInfo(false, 0, 0);
                }
            }
        }
    }

    /**
     * 在Activity的Resume时调用
     */
    public void onResume() {
        // 每次resume重点处理一次全屏
        applyImmersiveMode(getContext());
        // 通知GLView
        glView.onResume();
    }

    /**
     * 在Activity的Pause时调用
     */
    public void onPause() {
        // Only the GL view needs pause handling.
        glView.onPause();
    }

    /**
     * 当Activity退出时调用
     */
    public void release() {
        // The GL view is released before it is removed from the container; the static helpers are
        // then cleaned one by one.
        glView.release();
        VideoHelper.release();
        playerView.removeGlView();
        FPSBoard.release();
        editTextLayout.detach();
        WXInputBoxOperation.clean();
    }

    /**
     * 游戏容器尺寸变化后，重新计算刘海屏位置，并应用。
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Only a real size change is recorded and triggers a refresh, which is posted so that it
        // runs after the current layout pass rather than inside it.
        if (w != lastWidth || h != lastHeight) {
            lastWidth = w;
            lastHeight = h;
            post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout(GameLayout.this);
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining window focus reapplies the immersive flags; losing focus changes nothing.
        if (hasWindowFocus) {
            applyImmersiveMode(getContext());
        }
    }

}
