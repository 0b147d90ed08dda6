/*
 * Adds a floating "≡" button to the top right of MainActivity's root layout. Tapping it opens a
 * confirm dialog whose OK button finishes the activity. show does nothing while the button exists.
 * release dismisses any open dialog and detaches the button, so a later show can add it again.
 */
package app.core.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinenia.hall.activity.MainActivity;

/**
 * 游戏上层的浮动菜单按钮，点击后询问是否退出大厅
 */
public class ActivityNavigator {

    private final MainActivity activity;
    /**
     * Non-null only while a button created by show is present; this is how show avoids adding a
     * second one.
     */
    private TextView menuButton;
    /**
     * Holds the last dialog opened from the button, so that release can dismiss it.
     */
    private AlertDialog dialog;

    public ActivityNavigator(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows an AlertDialog in one call. The negative button is added only when its
     * label is non-null, and with a null listener that button simply closes the dialog.
     */
    public static AlertDialog showDialog(Activity activity, String title, String message, String positive,
                                         DialogInterface.OnClickListener positiveListener,
                                         String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener);
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.show();
    }

    public void show() {
        FrameLayout root = MainActivity.getRootLayout(activity);
        // Returns without changes when no root layout is available or the button already exists,
        // which keeps buttons from stacking.
        if (root == null || menuButton != null) {
            return;
        }
        menuButton = new TextView(activity);
        menuButton.setText("≡");
        menuButton.setTextSize(20);
        menuButton.setTextColor(Color.WHITE);
        // 0x99000000 is black at alpha 0x99, about 60% opaque.
        menuButton.setBackgroundColor(0x99000000);
        menuButton.setPadding(24, 8, 24, 8);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the stored dialog with a new one, and only the latest is
                // dismissed by release.
                dialog = showDialog(activity, null, "Exit?", activity.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                activity.finish();
                            }
                        }, activity.getString(android.R.string.cancel), null);
            }
        });
        root.addView(menuButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The button is removed from whichever FrameLayout currently holds it, not necessarily the
        // root found in show.
        if (menuButton != null && menuButton.getParent() instanceof FrameLayout) {
            ((FrameLayout) menuButton.getParent()).removeView(menuButton);
        }
        // Cleared even when the button was never attached, so the next show builds a fresh one.
        menuButton = null;
    }
}
