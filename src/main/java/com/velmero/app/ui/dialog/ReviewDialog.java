/*
 * Presents a full-width comment box anchored to the bottom of the screen, whose send button defers
 * to a caller-supplied Validator. The soft keyboard is toggled on in show and hidden in hide,
 * onBackPressed and dismiss, each time through the input field's window token. A KeyPreImeListener
 * closes the dialog on a back key from the input. A KeyboardHeightListener can record the keyboard
 * height into keyboardHeight.
 */
package com.velmero.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.utils.KeyboardUtils;
import com.velmero.app.widget.KeyPreImEditText;

public class ReviewDialog extends Dialog {
    Dialog dialog;
    Validator validator;
    KeyPreImEditText input;
    /**
     * Stays at -1 until KeyboardHeightListener reports a height.
     */
    int keyboardHeight = -1;
    private Context context;
    private String hint;
    /**
     * Fetched once in the constructor and used by show, hide, onBackPressed and dismiss.
     */
    private InputMethodManager imm;
    private View.OnClickListener sendClickListener = new ReviewClickListener(this);

    public ReviewDialog(Context context, Validator validator) {
        super(context, R.style.review_dialog_theme);
        this.context = context;
        this.validator = validator;
        this.dialog = this;
        this.imm = (InputMethodManager) this.context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void listenKeyboardHeight() {
        // Casts the context to Activity, so this needs an Activity context.
        KeyboardUtils.registerListener((Activity) context, new KeyboardHeightListener(this));
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_review, null);
        setContentView(contentView);

        input = (KeyPreImEditText) contentView.findViewById(R.id.et_review_content);
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        // Focus is requested at creation so typed text goes into this field when the keyboard
        // appears.
        input.requestFocus();
        input.setKeyPreImeInterface(new KeyPreImeListener(this));
        TextView send = (TextView) contentView.findViewById(R.id.tv_review_send);
        send.setOnClickListener(sendClickListener);

        Window window = this.getWindow();

        //使dialog位于屏幕底部
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the content reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        //设置dialog宽度为屏幕宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // The keyboard toggle is requested before super.show opens the dialog.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        super.show();
    }

    @Override
    public void hide() {
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
        super.hide();
    }

    @Override
    public void onBackPressed() {
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, while the input still belongs to the dialog window.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
        super.dismiss();
    }

    /**
     * 发送评论前校验输入内容，返回true时关闭对话框
     */
    public interface Validator {

        /**
         * Receives the review field itself; returning true lets the dialog close.
         */
        boolean validate(EditText input);
    }

}
