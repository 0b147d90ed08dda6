/*
 * Builds an alert dialog from the view_alertdialog layout with an optional title, an optional
 * message and one or two buttons. Calls must go constructor, build, setters, then show. build
 * inflates the views and creates the Dialog, and the setters and setCancelable use them, so they
 * fail with NullPointerException if build has not run. Setters store text and set flags, and
 * refreshViews, run by show, turns the flags into visibility and button backgrounds. A button
 * click dismisses the dialog after its listener, if any, runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenia.iosdialog.R;

import app.config2.StringCodec;

/**
 * 基于 Dialog 的定制弹窗（iOS 风格），支持单按钮或双按钮（左/右）布局。
 */
public class AlertDialog2 {

    private Context context;
    private Dialog dialog;
    private Display display;

    private LinearLayout container;
    private TextView titleView, messageView;

    private Button negativeButton, positiveButton;
    private ImageView dividerView;

    /**
     * Each flag becomes true when its setter is called and never goes back to false; refreshViews
     * reads them to choose what to show.
     */
    private boolean hasTitle, hasMessage, hasPositive, hasNegative;

    public AlertDialog2(Context context) {
        this.context = context;
        hasTitle = false;
        hasMessage = false;
        hasPositive = false;
        hasNegative = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(StringCodec.decode(""));
        // The display is kept only to size the dialog width in build.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置对话框标题，支持链式调用
     * @param title 标题文本
     * @return 当前实例，便于链式调用
     */
    public AlertDialog2 setTitle(String title) {
        hasTitle = true;
        // An empty title is swapped for the fallback text from StringCodec.decode; any other
        // value, null included, is passed to setText unchanged.
        if ("".equals(title)) {
            titleView.setText(StringCodec.decode(""));
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialog2 setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText(StringCodec.decode(""));
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * 设置对话框是否可取消，支持链式调用
     * @param cancel 是否可点击外部或返回键取消
     * @return 当前实例，便于链式调用
     */
    public AlertDialog2 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置底部正向按钮，点击时先回调 listener，再关闭弹窗。
     * @param text 按钮文本，传入 "" 使用默认文本
     * @param listener 点击事件，可为 null
     * @return 当前实例，便于链式调用
     */
    public AlertDialog2 setPositiveButton(String text, View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText(StringCodec.decode(""));
        } else {
            positiveButton.setText(text);
        }
        // The wrapper calls the caller's listener first and then dismisses the dialog, so a null
        // listener still gives a closing button; calling the setter again replaces the wrapper.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialogOf(AlertDialog2.this).dismiss();
            }
        });
        return this;
    }

    public AlertDialog2 setNegativeButton(String text, View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText(StringCodec.decode(""));
        } else {
            negativeButton.setText(text);
        }
        // Same wrapping as the positive button: the listener runs first, then the dialog is
        // dismissed.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialogOf(AlertDialog2.this).dismiss();
            }
        });
        return this;
    }

    /**
     * Only ever makes views visible and never hides them, relying on build to leave every part
     * GONE first. The four button blocks each match one combination of hasPositive and
     * hasNegative, so exactly one of them runs.
     */
    private void refreshViews() {
        // 标题 / 信息
        if (!hasTitle && !hasMessage) {
            // With neither title nor message set, the title view shows the fallback text so the
            // dialog does not open empty.
            titleView.setText(StringCodec.decode(""));
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        //这里是双按钮和单按钮的布局

        //既没有positive又没有negative，就显示positive并会自动关闭对话框
        if (!hasPositive && !hasNegative) {
            // This default button gets the fallback text, the single-button background and a click
            // handler that only dismisses.
            positiveButton.setText(StringCodec.decode(""));
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOf(AlertDialog2.this).dismiss();
                }
            });
        }
        //positive和negative都有（点击任何按钮都会自动关闭对话框）
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            // The right and left backgrounds place positive on the right and negative on the left,
            // and the divider between them is shown.
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);

            dividerView.setVisibility(View.VISIBLE);
        }
        //只有positive
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        //只有negative
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public static Dialog dialogOf(AlertDialog2 alertDialog2) {
        // Static accessor used by the click handlers; it returns the same Dialog as getDialog,
        // which is null until build runs.
        return alertDialog2.dialog;
    }

    public void show() {
        // Views are settled before dialog.show so the first frame already has the final visibility
        // and backgrounds.
        refreshViews();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 获取底层 Android Dialog，便于外部访问或自定义更高级的行为。
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 构建对话框，一次完成 inflate、宽度设置，支持链式调用
     * @return 当前实例，便于链式调用
     */
    public AlertDialog2 build() {
        // 使用 view_alertdialog 布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        container = view.findViewById(R.id.container);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerView = view.findViewById(R.id.img_line);
        dividerView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is 85 percent of the display width, truncated: a 1080-pixel display gives 918 and
        // a 720-pixel one gives 612.
        int width = (int) (display.getWidth() * 0.85);
        // Height wraps content, so the dialog grows with the message text.
        container.setLayoutParams(new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
