/*
 * Registers a new user with a mobile number, an SMS code, a nickname and a password typed twice.
 * The send-code button posts the mobile number and sets codeSending, and nothing in this class
 * resets that flag. SmsCodeCallback and SmsCountdownRunnable are both built with this activity and
 * so can reach codeSending and countdownMillis. The save button runs validateInputs, and only when
 * it passes does doRegister post the form, handing a reply parsed as User to RegisterCallback.
 */
package com.velmero.app.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.User;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

/**
 * 用户注册页面
 *
 */
public class RegisterActivity extends SimpleBackActivity {

    @BindView(id = R.id.etp_register_mobile)
    EditText mobileInput;

    @BindView(id = R.id.etp_register_code)
    EditText codeInput;

    @BindView(id = R.id.etp_register_nickname)
    EditText nicknameInput;

    @BindView(id = R.id.etp_register_password)
    EditText passwordInput;

    @BindView(id = R.id.etp_register_password2)
    EditText passwordConfirmInput;

    @BindView(id = R.id.btn_register_save, click = true)
    TextView saveButton;

    @BindView(id = R.id.btn_register_send_code, click = true)
    TextView sendCodeButton;

    @BindView(id = R.id.pb_small_loading)
    ProgressBar progressBar;

    /**
     * Blocks a second code request. It is set in sendCode and never cleared in this class.
     */
    boolean codeSending = false;
    public static final int INTERVAL_MILLIS = 1000;
    public static final int DELAY_MILLIS = 500;

    /**
     * Countdown state shared with SmsCountdownRunnable, which is built with this activity.
     */
    int countdownMillis = 0;
    Runnable countdownRunnable = new SmsCountdownRunnable(this);

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void applyTitle(TextView textView) {
        textView.setText("用户注册");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_register_save:
                attemptRegister();
                break;
            case R.id.btn_register_send_code:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        // Once a code request has been sent, later taps return here without any message.
        if (codeSending) {
            return;
        }
        // Only emptiness is checked; the number's format is not validated before it is posted.
        if (mobileInput.length() == 0) {
            mobileInput.setError("请输入手机号");
            mobileInput.requestFocus();
        } else {
            mobileInput.setError(null);

            // The flag is set before the request is posted, so a tap arriving while the post is in
            // flight is already blocked.
            codeSending = true;

            HttpParams params = new HttpParams();
            params.put("mobile", mobileInput.getText().toString());

            getHttp().post("http://api.newsapp.example/index.php/user/get_sms_code", params, new SmsCodeCallback(this, activity, NetBean.class));
        }
    }

    /**
     * Fields are checked in screen order, and the first empty one gets the error and the focus.
     * Fields after it are left untouched. Example: with the mobile and code filled and the
     * nickname empty, the nickname gets its error and the method returns false without touching
     * the password fields.
     */
    private boolean validateInputs() {
        boolean valid = false;

        if (mobileInput.length() == 0) {
            mobileInput.setError("请输入手机号");
            mobileInput.requestFocus();
        } else {
            mobileInput.setError(null);

            if (codeInput.length() == 0) {
                codeInput.setError("请输入验证码");
                codeInput.requestFocus();
            } else {
                codeInput.setError(null);

                if (nicknameInput.length() == 0) {
                    nicknameInput.setError("请输入昵称");
                    nicknameInput.requestFocus();
                } else {
                    nicknameInput.setError(null);

                    if (passwordInput.length() == 0) {
                        passwordInput.setError("请输入密码");
                        passwordInput.requestFocus();
                    } else {
                        passwordInput.setError(null);

                        if (passwordConfirmInput.length() == 0) {
                            passwordConfirmInput.setError("请输入密码确认");
                            passwordConfirmInput.requestFocus();
                        } else {
                            passwordConfirmInput.setError(null);

                            // On a mismatch the error goes on the first password field, not on the
                            // confirmation, and focus moves there.
                            if (!passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
                                passwordInput.setError("两次密码不一致");
                                passwordInput.requestFocus();
                            } else {
                                passwordInput.setError(null);
                                valid = true;
                            }
                        }
                    }
                }
            }
        }

        return valid;
    }

    private void attemptRegister() {
        if (validateInputs()) {
            doRegister();
        }
    }

    private void doRegister() {
        HttpParams params = new HttpParams();
        // The mobile number is sent both as user_name and as mobile, with an empty email field.
        // The confirmation password is not sent.
        params.put("user_name", mobileInput.getText().toString());
        params.put("mobile", mobileInput.getText().toString());
        params.put("email", "");
        params.put("code", codeInput.getText().toString());
        params.put("nick_name", nicknameInput.getText().toString());
        params.put("password", passwordInput.getText().toString());

        // The progress bar is shown before the keyboard is hidden and the post starts, and nothing
        // in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0); // 隐藏键盘
        }

        // The reply is parsed as User, unlike the code request, which uses NetBean.
        getHttp().post("https://api.newsapp.example/index.php/user/register", params, new RegisterCallback(this, activity, User.class));
    }

}
