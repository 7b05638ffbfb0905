/*
 * Collects the old password and a new password typed twice, checks them, and posts them with the
 * logged-in user id to the change-password endpoint. Clicks arrive through widgetClick, which
 * sends only the save button to attemptSave. validateInputs must return true before submitChange
 * runs. submitChange hides the keyboard, shows the small progress bar and hands the reply to
 * PasswordChangeCallback, which is built with this activity.
 */
package com.velmero.app.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.NetBean;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.http.HttpConfig;

/**
 * 修改密码
 *
 */
public class PasswordActivity extends SimpleBackActivity {
    public static int delayMillis = 1000;

    /**
     * The three input fields are also bound with click = true, but widgetClick acts only on the
     * save button id, so taps on these fields fall through the switch without effect.
     */
    @BindView(id = R.id.et_password_old, click = true)
    EditText oldPassword;
    @BindView(id = R.id.et_password_new, click = true)
    EditText newPassword;
    @BindView(id = R.id.et_password_new_two, click = true)
    EditText newPasswordConfirm;

    @BindView(id = R.id.btn_password_save, click = true)
    TextView saveButton;

    @BindView(id = R.id.pb_small_loading, click = false)
    ProgressBar progressBar;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_password);
    }

    @Override
    protected void applyTitle(TextView textView) {
        textView.setText("修改密码");
    }

    @Override
    public void initData() {
        super.initData();
        new HttpConfig();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_password_save:
                attemptSave();
                break;
        }
    }

    private void attemptSave() {
        if (validateInputs()) {
            submitChange();
        }
    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, putting the error on
     * that field and moving focus to it. Each field that passes has its error cleared. Example:
     * the old password is filled, the new one is "abc" and the confirmation is "abd", so the
     * confirmation field gets the mismatch error and the method returns false.
     */
    private boolean validateInputs() {
        boolean valid = false;

        if (oldPassword.length() == 0) {
            oldPassword.setError("请输入原密码");
            oldPassword.requestFocus();
        } else {
            oldPassword.setError(null);

            if (newPassword.length() == 0) {
                newPassword.setError("请输入新密码");
                newPassword.requestFocus();
            } else {
                newPassword.setError(null);

                if (newPasswordConfirm.length() == 0) {
                    newPasswordConfirm.setError("请输入密码确认");
                    newPasswordConfirm.requestFocus();
                } else {
                    newPasswordConfirm.setError(null);

                    // The two texts are compared exactly, so a trailing space in one field counts
                    // as a mismatch.
                    if (!newPassword.getText().toString().equals(newPasswordConfirm.getText().toString())) {
                        newPasswordConfirm.setError("新密码不一致");
                        newPasswordConfirm.requestFocus();
                    } else {
                        valid = true;
                    }
                }
            }
        }

        return valid;
    }

    private void submitChange() {
        // The text is read before the keyboard is hidden and the post is sent. Only the old and
        // new values are posted; the confirmation is not sent.
        final String oldPwd = oldPassword.getText().toString();
        final String newPwd = newPassword.getText().toString();
        HttpParams params = new HttpParams();
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        params.put("password", oldPwd);
        params.put("new_password", newPwd);

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0); // 隐藏键盘
        }

        // The progress bar is shown here, and nothing in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);

        getHttp().post("https://api.newsapp.example/index.php/user/change_password", params,
                new PasswordChangeCallback(this, activity, NetBean.class));
    }
}
