/*
 * Runs one EditText as the game's text input, kept GONE at the bottom of the given FrameLayout.
 * show parses a JSON option string and sets the length limit, line mode, IME action and default
 * text. It then makes the field visible, focuses it and asks for the soft keyboard. User edits
 * reach the listener through onInput, and the updating flag keeps text written by show or update
 * from echoing back. The editor action runs confirm, which always sends onConfirm and, unless the
 * last show asked to hold, hides the field and sends onComplete.
 */
package org.egret.runtime.component.inputBox;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 小游戏键盘：游戏底部的输入框，输入、确认与完成都交给监听器
 */
public class KeyboardController {

    /**
     * Every String param is the field's whole current text, never a change.
     */
    public interface KeyboardListener {
        void onShowFailed();

        void onInput(String param);

        void onConfirm(String param);

        void onComplete(String param);

        /**
         * show only ever passes 0 here; a parse failure goes to onShowFailed instead.
         */
        void onShowKeyboard(int error);
    }

    private final FrameLayout layout;
    private final KeyboardListener listener;
    private final EditText editText;
    // 确认后是否保持键盘
    private boolean confirmHold = false;
    /**
     * True only while show or update write the text; afterTextChanged fires inside setText, so
     * this flag keeps those writes from being reported as input.
     */
    private boolean updating = false;

    public KeyboardController(FrameLayout layout, KeyboardListener listener) {
        this.layout = layout;
        this.listener = listener;
        // Created once and reused for every show; hide only changes visibility, so the text and
        // settings stay until the next show or update.
        editText = new EditText(layout.getContext());
        editText.setVisibility(View.GONE);
        layout.addView(editText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updating) {
                    // Sends the whole text on every edit: typing b after a sends "ab".
                    KeyboardController.this.listener.onInput(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action id or key event confirms, and returning true marks it handled.
                confirm();
                return true;
            }
        });
    }

    private void setText(String text) {
        editText.setText(text);
        // Puts the cursor at the end, so typing continues after the preset value.
        editText.setSelection(editText.length());
    }

    /**
     * 参数：defaultValue、maxLength、multiple、confirmHold
     */
    public void show(String param) {
        // Set before setText so the default value is not sent as input; the finally block clears
        // it on every path, including the early return.
        updating = true;
        try {
            JSONObject data = new JSONObject(param);
            // A show without this key resets it to false rather than keeping the previous value.
            confirmHold = data.optBoolean("confirmHold", false);
            int maxLength = data.optInt("maxLength", 0);
            // A positive maxLength adds a LengthFilter, so with 5 a longer typed, pasted or
            // default text is cut to five characters. A value of 0, a negative value or a missing
            // key sets an empty filter array, which removes any earlier limit.
            editText.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
            boolean multiple = data.optBoolean("multiple", false);
            editText.setSingleLine(!multiple);
            // Single-line input gets the Done action, which leads to confirm; multi-line input
            // gets no action.
            editText.setImeOptions(multiple ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_DONE);
            // Runs after the filter is set, so the filter cuts the default too; a missing key
            // gives an empty field.
            setText(data.optString("defaultValue", ""));
        } catch (Exception e) {
            // Malformed JSON ends here, before the field is made visible.
            listener.onShowFailed();
            return;
        } finally {
            updating = false;
        }
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        // Sent even when the input method service was null and no keyboard was asked for.
        listener.onShowKeyboard(0);
    }

    /**
     * 参数：value
     */
    public void update(String param) {
        updating = true;
        try {
            // A missing value key clears the field; malformed JSON is printed and the text stays
            // as it was.
            setText(new JSONObject(param).optString("value", ""));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            updating = false;
        }
    }

    private void confirm() {
        // Read before hide, so onComplete gets the same text as onConfirm.
        String text = editText.getText().toString();
        listener.onConfirm(text);
        // With confirmHold the field stays open and only onConfirm is sent.
        if (!confirmHold) {
            hide();
            listener.onComplete(text);
        }
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Does not clear the text and does not notify the listener.
        editText.setVisibility(View.GONE);
    }
}
