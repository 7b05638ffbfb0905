/*
 * An EditText that reports the back key to an optional listener during pre-IME dispatch, which
 * runs before the soft keyboard handles the key.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 在输入法之前收到返回键的输入框。
 */
public class KeyPreImEditText extends EditText {

    public interface BackPressListener {
        void onBackKey();
    }

    private BackPressListener backPressListener;

    public KeyPreImEditText(Context context) {
        super(context);
    }

    public KeyPreImEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyPreImeInterface(BackPressListener listener) {
        backPressListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP fires, so one back press calls the listener once rather than on both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backPressListener != null) {
            backPressListener.onBackKey();
        }
        // The event still goes on to default handling, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
