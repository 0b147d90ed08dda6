/*
 * Builds and shows a menu dialog anchored to the bottom of the screen. The constructor captures
 * the default display and a bold title style, build() inflates the layout and creates the Dialog,
 * the add methods queue items, and show() styles the cancel button, turns each queued item into a
 * TextView and displays the dialog. build() must run before setTitle, setCancelable,
 * setCanceledOnTouchOutside and show, because those touch views or the Dialog that only build()
 * assigns. Items and styles may be added in any order before show(), since they are only read when
 * it renders them. Tapping an item calls its listener with its 1-based position and then
 * dismisses; the cancel text only dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config2.StringCodec;

import com.prinenia.iosdialog.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private Context        context;
    private Dialog         dialog;
    private TextView       txt_title;
    private TextView       txt_cancel;
    private LinearLayout   lLayout_content;
    private ScrollView     sLayout_content;
    /**
     * Set by setTitle; renderItems reads it to choose item backgrounds, so with a title no item
     * gets the top background.
     */
    private boolean        showTitle = false;
    /**
     * Created lazily by addItemInternal and stays null until the first item is added, which
     * renderItems treats like an empty list.
     */
    private List<ActionItem> actionItems;
    private Display        display;
    /**
     * Read only by addTextItem at the moment an item is added, so it must be set before those
     * calls; null falls back to a fresh TextStyle.
     */
    private TextStyle      defaultItemStyle;
    /**
     * Despite its name, this style is applied to the cancel button in applyCancelStyle, not to the
     * title text.
     */
    private TextStyle      titleStyle;

    /** dialog menu item click event listener */
    public interface OnItemClickListener {
        /**
         * position is 1-based: the first item reports 1.
         */
        void onItemClick(int position);
    }

    /** action sheet menu item */
    public static class ActionItem {
        public String          title;        // menu item title
        public TextStyle style;        // text style
        public OnItemClickListener listener;

        /**
         * The style object is kept by reference, so later changes to it still affect this item
         * until show() renders it.
         */
        public ActionItem(String title, TextStyle textStyle, OnItemClickListener listener) {
            this.title = title;
            this.style = textStyle;
            this.listener = listener;
        }

        /**
         * Uses a fresh default TextStyle, so the dialog's defaultItemStyle does not apply to items
         * built this way.
         */
        public ActionItem(String title, OnItemClickListener listener) {
            this(title, new TextStyle(), listener);
        }

        public void setStyle(TextStyle style) {
            this.style = style;
        }

        public TextStyle getStyle() {
            return style;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public OnItemClickListener getListener() {
            return listener;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * {@link TextView} style wrap: text color, text size and typeface.
     */
    public static class TextStyle {
        /** text color */
        public int     color;
        /** text size */
        public int     textSize;
        /** typeface */
        public Typeface typeface;

        /**
         * Passed to TextView.setTextSize, which treats a plain value as scaled pixels (sp).
         */
        public static final int DEFAULT_TEXT_SIZE = 16;

        public static final String DEFAULT_COLOR = StringCodec.decode("");
        public static final String DEFAULT_COLOR_ALT = StringCodec.decode("");

        /**
         * Delegates through the String constructors: decoded color, then DEFAULT_TEXT_SIZE, then
         * the normal default typeface.
         */
        public TextStyle() {
            this(StringCodec.decode(""));
        }

        public TextStyle(String color) {
            this(color, DEFAULT_TEXT_SIZE);
        }

        /**
         * Typeface.defaultFromStyle(0) is the normal style, neither bold nor italic.
         */
        public TextStyle(String color, int textSize) {
            this(color, textSize, Typeface.defaultFromStyle(0));
        }

        public TextStyle(int color, int textSize, Typeface typeface) {
            this.color = color;
            this.textSize = textSize;
            this.typeface = typeface;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for an unrecognized color string, so
         * every String-based constructor can fail here.
         */
        public TextStyle(String colorRgb, int textSize, Typeface typeface) {
            this(Color.parseColor(colorRgb), textSize, typeface);
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextSize() {
            return textSize;
        }

        public Typeface getTypeface() {
            return typeface;
        }
    }

    /**
     * The service returned by getSystemService is cast to WindowManager; its default Display later
     * supplies the sheet's minimum width and the scroll height cap.
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(StringCodec.decode(""));
        display = windowManager.getDefaultDisplay();

        // Keeps the default color and size but uses a bold typeface; applyCancelStyle later puts
        // it on the cancel button.
        titleStyle = new app.ui.dialog.ActionSheetDialog.TextStyle();
        titleStyle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Duplicates are allowed: the same ActionItem added twice is rendered twice.
     */
    private void addItemInternal(ActionItem item) {
        if (actionItems == null) {
            actionItems = new ArrayList<ActionItem>();
        }
        actionItems.add(item);
    }

    /**
     * Static accessor the click handlers use to reach an instance's Dialog; it returns null before
     * build().
     */
    public static Dialog getDialog(ActionSheetDialog instance) {
        return instance.dialog;
    }

    /** set {@link #dialog} cancelable */
    public ActionSheetDialog setCancelable(boolean cancelable) {
        // Needs build() first, since dialog is null until then.
        dialog.setCancelable(cancelable);
        return this;
    }

    /** set the style used by {@link #addTextItem} */
    public ActionSheetDialog setDefaultItemStyle(TextStyle defaultItemStyle) {
        this.defaultItemStyle = defaultItemStyle;
        return this;
    }

    /**
     * Must follow build(), which assigns txt_title; setting a title also changes the item
     * backgrounds chosen in renderItems.
     */
    public ActionSheetDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /** set cancel button defaultStyle */
    private void applyCancelStyle() {
        // Runs inside show(), so a setTitleStyle call made at any time before show() still takes
        // effect.
        txt_cancel.setTextSize(titleStyle.textSize);
        txt_cancel.setTextColor(titleStyle.color);
        txt_cancel.setTypeface(titleStyle.typeface);
    }

    public ActionSheetDialog build() {
        // Each build() call creates a fresh view tree and Dialog and replaces the references held
        // in the fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);

        // fill the screen width
        view.setMinimumWidth(display.getWidth());

        // init view
        sLayout_content = view.findViewById(R.id.sLayout_content);
        lLayout_content = view.findViewById(R.id.lLayout_content);

        txt_title = view.findViewById(R.id.txt_title);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the dialog field at click time through getDialog.
                getDialog(ActionSheetDialog.this).dismiss();
            }
        });
        // define custom dialog style
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        // set layout prop, bottom left in the screen
        Window dialogWindow = dialog.getWindow();
        // Anchored bottom-left with zero offsets; together with a minimum width equal to the
        // display width, the sheet spans the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setTitleStyle(TextStyle titleStyle) {
        this.titleStyle = titleStyle;
        return this;
    }

    /**
     * Styles and items reach the views only here, just before the dialog appears, so every add and
     * style call must come first.
     */
    public void show() {

        applyCancelStyle();
        renderItems();

        dialog.show();
    }

    /** render dialog menu items */
    private void renderItems() {
        // With no items, only the title and cancel button show, and nothing is added to the
        // container.
        if (actionItems == null || actionItems.size() <= 0) {
            return;
        }

        int itemCount = actionItems.size();

        // if max items count then set scroll view height
        if (itemCount >= 7) {
            // From seven items on, the scroll view is fixed at half the display height so the
            // extra items scroll; with six or fewer it keeps its layout height. Example: a
            // 1920-pixel-high display gives 960.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }

        // add items to container
        for (int i = 1; i <= itemCount; i++) {
            // The loop counts from 1 so that i matches the 1-based position passed to listeners
            // and used for backgrounds; get therefore uses i - 1.
            final ActionItem actionItem = actionItems.get(i - 1);

            final String title = actionItem.getTitle();
            final TextStyle style = actionItem.getStyle();
            final OnItemClickListener listener = actionItem.getListener();
            // Copied into a final local so the click listener captures this iteration's position.
            final int itemIndex = i;

            TextView textView = new TextView(context);
            textView.setText(title);
            textView.setTextSize(style.getTextSize());
            textView.setGravity(Gravity.CENTER);

            // pick background by item position
            int bgResId = -1;
            // Example with 3 items: without a title they get top, middle, bottom; with a title
            // they get middle, middle, bottom. A single item gets the bottom background under a
            // title and the single background otherwise.
            if (itemCount == 1) {// single

                bgResId = showTitle ? R.drawable.actionsheet_bottom_selector /** single is bottom of all **/
                        : R.drawable.actionsheet_single_selector;

            } else {// multiple

                if (showTitle) {
                    if (i >= 1 && i < itemCount) { // middle
                        bgResId = R.drawable.actionsheet_middle_selector;
                    } else { // bottom
                        bgResId = R.drawable.actionsheet_bottom_selector;
                    }
                } else {
                    if (i == 1) { // top
                        bgResId = R.drawable.actionsheet_top_selector;
                    } else if (i < itemCount) { // middle
                        bgResId = R.drawable.actionsheet_middle_selector;
                    } else { // bottom
                        bgResId = R.drawable.actionsheet_bottom_selector;
                    }
                }
            }
            textView.setBackgroundResource(bgResId);
            textView.setTextColor(style.color);

            // item height: 45dp
            int height = (int) (45
                    * context.getResources().getDisplayMetrics().density + 0.5f);

            // 45 dp is converted to pixels and rounded by adding 0.5 before truncating: at density
            // 2.0, 90 + 0.5 = 90.5 becomes 90; at 1.5, 67.5 + 0.5 becomes 68.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(params);

            // set click event listener
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismissal and receives the 1-based position.
                    listener.onItemClick(itemIndex);
                    getDialog(ActionSheetDialog.this).dismiss();
                }
            });

            // add into layout
            lLayout_content.addView(textView);
        }
    }

    /**
     * Adds the caller's ActionItem unchanged, so it keeps its own style rather than
     * defaultItemStyle.
     */
    public ActionSheetDialog addItem(ActionItem actionItem) {
        addItemInternal(actionItem);
        return this;
    }

    public ActionSheetDialog addStyledItem(String title, TextStyle textStyle, OnItemClickListener listener) {
        addItemInternal(new ActionItem(title, textStyle, listener));
        return this;
    }

    public ActionSheetDialog addTextItem(final String title, OnItemClickListener listener) {
        // A null default gives each item its own fresh TextStyle, while a set default is shared by
        // reference among every item added with it.
        addItemInternal(new ActionItem(title, defaultItemStyle != null ? defaultItemStyle : new TextStyle(), listener));
        return this;
    }

}
