/*
 * Scrollable container that places and shows the single InputEditText over the game view while the
 * JS side edits text. show parses a JSON config and scales its bounds and font by the given ratios
 * into fields. It then posts to the GameFrameLayout's queue to place, configure and focus the
 * field and raise the soft keyboard. updateEditTextFromJs and updateBound later change the text,
 * color and vertical position in the same way, and hide reverses show. setFrameLayout must run
 * first, because without a stored layout the posting methods do nothing.
 */
package org.egret.runtime.component.inputBox;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.config2.StringCodec;

import java.lang.ref.WeakReference;

import org.egret.runtime.core.GameFrameLayout;
import org.json.JSONObject;

public class InputScrollView extends ScrollView{

    /**
     * Weak so this view does not keep the game layout alive; each post checks it first.
     */
    private WeakReference<GameFrameLayout> viewRef;

    /**
     * heightScale from the last show, reused by updateBound to scale y.
     */
    private float scale;

    /**
     * True from show until hide, so repeated hide calls do nothing and native code is told only
     * once per session.
     */
    private boolean editing = false;

    private double boundX, boundY, boundWidth, boundHeight;
    private double fontSize;
    private int textColor;
    private final int defaultTextColor = Color.BLACK;
    private int gravity;
    private String text;
    private String inputType;
    private int maxLength;

    private InputEditText editText;

    /**
     * JSON field names read by show and updateEditTextFromJs, decoded once per instance.
     */
    private final String keyText= StringCodec.decode("");
    private final String keyMaxLength= StringCodec.decode("");
    private final String keyLeft= StringCodec.decode("");
    private final String keyTop= StringCodec.decode("");
    private final String keyWidth= StringCodec.decode("");
    private final String keyHeight= StringCodec.decode("");
    private final String keyFontSize= StringCodec.decode("");
    private final String keyTextColor= StringCodec.decode("");
    private final String keyHAlign= StringCodec.decode("");
    private final String keyVAlign= StringCodec.decode("");
    private final String keyType= StringCodec.decode("");

    public InputScrollView(Context context) {
        super( context );
        editText = new InputEditText( context );
    }

    public void detach() {
        InputBoxOperation.setEdittextLayout( null );
    }

    public void setPosition(double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // x is rounded to the nearest pixel and y truncated, then padding is subtracted so the
        // content lands on the point; x 10.6 with left padding 4 gives a margin of 7.
        params.setMargins( (int) (x  + 0.5) + (-1) * getPaddingLeft(), (int) y + (-1) * getPaddingTop(), -1, -1);
        setLayoutParams( params );
    }

    public void updateEditTextFromJs(final String param) {
        // Without a live layout the update is dropped; otherwise the work runs on that layout's
        // message queue.
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        viewRef.get().post(new Runnable() {
            @Override
            public void run() {
                // Defaults used when a field is absent or parsing fails: white text and an empty
                // string.
                int fontColor = Color.WHITE;
                String text = "";
                try {
                    JSONObject data = new JSONObject(new String(param.getBytes(StringCodec.decode(""))));
                    if (data.has(StringCodec.decode(""))) {
                        fontColor = data.getInt(StringCodec.decode(""));
                    }
                    if (data.has(keyText)) {
                        text = data.getString(keyText);
                    }
                    // A color with a zero alpha byte is made opaque, so 0x336699 becomes
                    // 0xFF336699; a color that already has alpha keeps it.
                    if ((fontColor & 0xFF000000) == 0) {
                        fontColor |= 0xFF000000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getEditText( InputScrollView.this ).setTextColor(fontColor);
                getEditText( InputScrollView.this ).setTextFromJS(text);
                // Puts the cursor at the end of the new text.
                getEditText( InputScrollView.this ).setSelection(text.length());
            }
        });
    }

    public void updateBound(final String param) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        viewRef.get().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(new String(param.getBytes(StringCodec.decode(""))));
                    // Only y moves the box; x stays at the boundX stored by show, and a missing y
                    // counts as 0.
                    double y = data.has(StringCodec.decode("")) ? data.getDouble(StringCodec.decode("")) : 0;
                    double heightScale = getScale( InputScrollView.this );
                    // 第二个值只被读取，不参与定位
                    if (data.has(StringCodec.decode(""))) {
                        data.getDouble(StringCodec.decode(""));
                    }
                    getScale( InputScrollView.this );
                    setPosition( getBoundX( InputScrollView.this ), y * heightScale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void show(final String param, float widthScale, float heightScale, float touchX, float touchY, final boolean multiline) {
        scale = heightScale;
        try {
            JSONObject data = new JSONObject(new String(param.getBytes(StringCodec.decode(""))));
            // getString, getInt and getDouble throw on a missing field, which skips the rest of
            // show including the posted task; optString lets type be absent.
            text = data.getString(keyText);
            inputType = data.optString(keyType);
            maxLength =  data.getInt(keyMaxLength);
            // Horizontal values and font size scale by widthScale, vertical ones by heightScale;
            // left 100 with widthScale 1.5 becomes 150 pixels.
            boundX = data.getDouble(keyLeft) * widthScale;
            boundY = data.getDouble(keyTop)  * heightScale;
            boundWidth = data.getDouble(keyWidth) * widthScale;
            boundHeight = data.getDouble(keyHeight) * heightScale;
            fontSize = data.getDouble(keyFontSize) * widthScale;
            textColor = data.getInt(keyTextColor);
            if ((textColor & 0xFF000000) == 0) {
                textColor |= 0xFF000000;
            }
            String hAlign = data.getString(keyHAlign);
            String vAlign = data.getString(keyVAlign);
            // Unmatched alignment names fall back to LEFT and TOP.
            if (hAlign.equals( StringCodec.decode("") ))
                gravity = Gravity.CENTER_HORIZONTAL;
            else if (hAlign.equals( StringCodec.decode("") ))
                gravity = Gravity.RIGHT;
            else
                gravity = Gravity.LEFT;
            if (vAlign.equals(StringCodec.decode("")))
                gravity |= Gravity.CENTER_VERTICAL;
            else if (vAlign.equals( StringCodec.decode("") ))
                gravity |= Gravity.BOTTOM;
            else
                gravity |= Gravity.TOP;

            // The task reads the fields back through the static getters, so it uses the values
            // present when it runs.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        InputScrollView.this.setPosition( InputScrollView.getBoundX(InputScrollView.this), InputScrollView.getBoundY(InputScrollView.this));
                        InputScrollView.getEditText( InputScrollView.this ).configure( InputScrollView.getBoundWidth(InputScrollView.this), InputScrollView.getBoundHeight(InputScrollView.this), InputScrollView.getFontSize(InputScrollView.this), InputScrollView.getGravity(InputScrollView.this), multiline, inputType, InputScrollView.getMaxLength(InputScrollView.this));
                        getEditText( InputScrollView.this ).setTextColor(InputScrollView.getTextColor(InputScrollView.this));
                        InputScrollView.this.setVisibility( View.VISIBLE );
                        // Focus comes first so showSoftInput has a focused view to attach the
                        // keyboard to.
                        getEditText( InputScrollView.this ).requestFocus();
                        InputMethodManager imm = (InputMethodManager) getEditText( InputScrollView.this ).getContext().getSystemService( StringCodec.decode("") );
                        imm.showSoftInput(InputScrollView.getEditText(InputScrollView.this), 0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when parsing threw, so a later hide still runs and notifies native code.
        editing = true;
    }

    public void hide() {
        if (!editing)
            return;
        editing = false;
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager im = (InputMethodManager) getEditText( InputScrollView.this ).getContext().getSystemService( StringCodec.decode("") );
                    im.hideSoftInputFromWindow( getEditText( InputScrollView.this ).getWindowToken(), 0 );
                    InputScrollView.this.setVisibility(View.INVISIBLE);
                }
            });
        }

        // Native code is told editing ended even when no layout is left to hide the view.
        InputBoxOperation.nativeExitEditting();
    }

    public void setFrameLayout(GameFrameLayout frameLayout) {
        // This runs once per instance, because addView would throw if the field already had a
        // parent or the ScrollView already held a child.
        viewRef = new WeakReference<>( frameLayout );
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
        addView( editText );
        InputBoxOperation.setEdittextLayout( this );
        setVisibility( View.INVISIBLE );
    }

    /**
     * Static getters let the posted anonymous tasks read this instance's fields.
     */
    public static double getBoundX(InputScrollView cls) {
        return cls.boundX;
    }

    public static double getBoundY(InputScrollView cls) {
        return cls.boundY;
    }

    public static double getBoundWidth(InputScrollView cls) {
        return cls.boundWidth;
    }

    public static double getBoundHeight(InputScrollView cls) {
        return cls.boundHeight;
    }

    public static double getFontSize(InputScrollView cls) {
        return cls.fontSize;
    }

    public static int getTextColor(InputScrollView cls) {
        return cls.textColor;
    }

    public static int getGravity(InputScrollView cls) {
        return cls.gravity;
    }

    public static String getText(InputScrollView cls) {
        return cls.text;
    }
    public static int getMaxLength(InputScrollView cls) {
        return cls.maxLength;
    }

    public static InputEditText getEditText(InputScrollView cls) {
        return cls.editText;
    }

    public static float getScale(InputScrollView cls) {
        return cls.scale;
    }

}
