/*
 * Password-reset form. The send-code button validates the mobile number and requests an SMS code,
 * and the save button validates all four fields and posts the reset. Validation marks the first
 * bad field with an error and focuses it. The network results are handled by SendCodeCallback and
 * ResetPasswordCallback, which receive this activity.
 */
package com.velmero.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.User;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;

/**
 * 找回密码流程：填写手机号 -> 获取验证码 -> 填新的密码 确认
 */
public class FindPassActivity extends SimpleBackActivity {
    public static final int TIMER_INTERVAL = 1000;
    public static final int TIMER_DELAY = 500;

    @BindView(id = R.id.etp_findpass_mobile)
    EditText mobileEdit;

    @BindView(id = R.id.etp_findpass_code)
    EditText codeEdit;

    @BindView(id = R.id.etp_findpass_password)
    EditText passwordEdit;

    @BindView(id = R.id.etp_findpass_password2)
    EditText confirmEdit;

    @BindView(id = R.id.btn_findpass_sendcode, click = true)
    TextView sendCodeView;

    @BindView(id = R.id.btn_findpass_save, click = true)
    Button saveButton;

    @BindView(id = R.id.pb_small_loading)
    ProgressBar loadingBar;

    /**
     * Set when a code request is sent. While true, further taps send nothing.
     */
    boolean sending = false;
    int countdown = 0;

    Runnable countdownTask = new CodeCountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_findpass);
    }

    @Override
    protected void applyTitle(TextView title) {
        title.setText("找回密码");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_findpass_sendcode:
                requestSmsCode();
                break;
            case R.id.btn_findpass_save:
                submitForm();
                break;
        }
    }

    /**
     * An empty mobile field shows an error and stops. A filled one clears any old error, and the
     * request is sent only if none is already pending.
     */
    private void requestSmsCode() {
        boolean canSend = true;
        if (mobileEdit.length() == 0) {
            mobileEdit.setError("请输入手机号");
            mobileEdit.requestFocus();
            canSend = false;
        } else {
            mobileEdit.setError(null);
        }

        if (canSend && !sending) {
            KJLoger.debug("开始发送验证码");
            sending = true;
            HttpParams params = new HttpParams();
            params.put("mobile", mobileEdit.getText().toString());
            getHttp().post("http://api.newsportal.example/index.php/user/get_sms_code", params, new SendCodeCallback(this, activity, NetBean.class));
        }
    }

    /**
     * Fields are checked in screen order, and each check runs only if every earlier one passed, so
     * only one error is shown at a time. For example, with a mobile number filled and the code
     * empty, the code field gets the error and the password fields are not checked.
     */
    private boolean validateInput() {
        boolean formValid = true;
        if (mobileEdit.length() == 0) {
            mobileEdit.setError("请输入手机号");
            mobileEdit.requestFocus();
            formValid = false;
        } else {
            mobileEdit.setError(null);
        }
        if (formValid) {
            if (codeEdit.length() == 0) {
                codeEdit.setError("请输入验证码");
                codeEdit.requestFocus();
                formValid = false;
            } else {
                codeEdit.setError(null);
            }
        }
        if (formValid) {
            if (passwordEdit.length() == 0) {
                passwordEdit.setError("请输入密码");
                passwordEdit.requestFocus();
                formValid = false;
            } else {
                passwordEdit.setError(null);
            }
        }
        if (formValid) {
            if (confirmEdit.length() == 0) {
                confirmEdit.setError("请输入密码确认");
                confirmEdit.requestFocus();
                formValid = false;
            } else {
                confirmEdit.setError(null);
            }
        }

        // The mismatch error is shown on the first password field, not on the confirmation.
        if (formValid) {
            if (!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())) {
                passwordEdit.setError("两次密码不一致");
                passwordEdit.requestFocus();
                formValid = false;
            } else {
                passwordEdit.setError(null);
            }
        }
        return formValid;
    }

    private void submitForm() {
        boolean formValid = validateInput();
        if (formValid) {
            resetPassword();
        }
    }

    /**
     * Executes the resetPassword task
     */
    private void resetPassword() {
        HttpParams params = new HttpParams();
        params.put("mobile", mobileEdit.getText().toString());
        params.put("code", codeEdit.getText().toString());
        params.put("pwd", passwordEdit.getText().toString());

        // The progress bar is shown before the request.
        loadingBar.setVisibility(View.VISIBLE);
        // The keyboard is hidden only when the input method is active.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

        // The request also carries the mobile number and the SMS code. The callback is told to
        // parse the reply as a User.
        getHttp().post("https://api.newsportal.example/index.php/user/reset_password", params, new ResetPasswordCallback(this, activity, User.class));
    }


}
