/*
 * EditText used for in-game text entry: configure applies the size, font, alignment and input kind
 * sent from the JS side, and a TextWatcher reports each user edit through
 * InputBoxOperation.updateText. setTextFromJS records the pushed text in lastText so the watcher
 * does not echo it back. A back key seen before the IME invokes a static method looked up by
 * reflection at construction.
 */
package org.egret.runtime.component.inputBox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.config2.StringCodec;

import java.lang.reflect.Method;

import org.egret.runtime.component.device.DeviceInfo;

public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        setLayoutParams(params);
        // 不使用全屏的输入法编辑界面
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // 行距缩小为0.9倍
        setLineSpacing(0, 0.9f);
        // 获取隐藏输入法事件
        initMethod();
    }

    /**
     * Stops the watcher from being attached again when configure runs for each editing session.
     */
    public boolean watcherAdded = false;

    @SuppressLint("NewApi")
    public void configure(double width, double height, double fontSize, int gravity, boolean multiline, String type, int maxLength) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)fontSize );
        // Zero or a negative value means no limit, and the current filter list is then left as it
        // was.
        if (maxLength > 0) {
            // 限制最大输入长度
            setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
        setIncludeFontPadding( false );
        setPadding( 0, 0, 0, 0);
        // setBackground exists from API 16; older devices need the deprecated call.
        if( DeviceInfo.getBuildVersion() >= 16 ) {
            setBackground(null);
        } else {
            setBackgroundDrawable( null );
        }

        if (!watcherAdded) {
            watcherAdded = true;
            addTextChangedListener(textWatcher);
        }
        setWidth( (int)width );
        // Multi-line boxes keep Enter as a newline and cap the height. Single-line boxes show a
        // Done action and choose password, signed decimal number or plain text by comparing type
        // with two encoded names; any other value means plain text.
        if (multiline) {
            setImeOptions(EditorInfo.IME_ACTION_NONE);
            setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
            setMaxHeight( (int)height );
        } else {
            setImeOptions(EditorInfo.IME_ACTION_DONE);
            setInputType( type.equals( StringCodec.decode("") ) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    : type.equals( StringCodec.decode("") ) ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    : InputType.TYPE_CLASS_TEXT );
            setMaxLines(1);
        }
        setGravity( gravity );
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String cur = getText().toString();
            // Text equal to lastText, such as what setTextFromJS just set, is not sent back.
            if (cur.equals( lastText ))
                return;
            InputBoxOperation.updateText(cur);
        }
    };

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        clearInputFocus(keyCode);
        // Returning false lets the key event go on to the IME and normal handling.
        return false;
    }


    private void clearInputFocus(int keyCode) {
        Log.d( StringCodec.decode(""), StringCodec.decode("")+keyCode);
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (method != null) {
                try {
                    // A null receiver means the looked-up method is called as a static method with
                    // no arguments; if lookup failed, method is null and back does nothing extra.
                    method.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Method method;

    private void initMethod() {
        try {
            // The class is loaded without running its static initializer; any failure leaves
            // method null.
            Class InputMethodManager = Class.forName(StringCodec.decode(""),
                    false,
                    this.getClass().getClassLoader());
            method = InputMethodManager.getDeclaredMethod(StringCodec.decode(""));
            method.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String lastText = "";

    public static String getLastText(InputEditText cls) {
        return cls.lastText;
    }

    public void setTextFromJS(String param) {
        String cur = getText().toString();
        if (cur.equals( param))
            return;
        // lastText must be set before setText, because setText fires the watcher synchronously and
        // the watcher compares against lastText.
        lastText = param;
        setText(param);
    }
}
