/*
 * Runs the sign-in screen. It checks that the phone-number and password fields are filled, posts
 * them to the login endpoint and hands the response to LoginCallback. Extras read in onCreate
 * describe what should happen after success, and handleCallback either opens the named activity by
 * reflection or sets RESULT_OK for the caller. Clicks on views bound with click = true arrive in
 * widgetClick, which starts the login, opens the register screen for a result, or opens the
 * find-password screen. A successful registration result also runs handleCallback and closes this
 * screen.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.User;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

public class LoginActivity extends SimpleBackActivity {

    @BindView(id = R.id.et_username_login)
    EditText usernameEdit;

    @BindView(id = R.id.et_password_login)
    EditText passwordEdit;

    @BindView(id = R.id.btn_login, click = true)
    TextView loginButton;

    @BindView(id = R.id.btn_register_save, click = true)
    TextView registerButton;

    @BindView(id = R.id.tv_find_pass, click = true)
    TextView findPassView;

    @BindView(id = R.id.pb_small_loading)
    ProgressBar loadingBar;

    private String username;
    private String password;

    public static final int REQUEST_REGISTER = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;

    // 回调属性
    private String callbackType;
    private String callbackName;
    /**
     * getInt returns 0 when the extra is absent, and handleCallback treats 0 as nothing to report.
     */
    private int callbackCode = 0;
    private String callbackParam;

    // 回调传递的参数
    private Bundle callbackBundle;

    // 回调传参属性名
    public static String CALLBACK_TYPE_KEY = "callbackType";
    public static String CALLBACK_NAME_KEY = "callbackName";
    public static String CALLBACK_CODE_KEY = "callbackCode";
    public static String CALLBACK_PARAM_KEY = "callbackParam";

    public static int DEFAULT_DELAY = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry extras. Each callback value is copied into a
        // field for handleCallback, and the nested Bundle under "bundle" is forwarded to the page
        // that gets opened.
        callbackType = bundle.getString(CALLBACK_TYPE_KEY);
        callbackName = bundle.getString(CALLBACK_NAME_KEY);
        callbackCode = bundle.getInt(CALLBACK_CODE_KEY);
        callbackParam = bundle.getString(CALLBACK_PARAM_KEY);
        callbackBundle = bundle.getBundle("bundle");
        KJLoger.debug("callbackName:" + callbackName);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void applyTitle(TextView tvTitle) {
        tvTitle.setText("用户登录");
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the three clickable bound views are handled here; any other id falls through to the
        // default case.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register_save:
                Intent intent = new Intent();
                intent.setClass(activity, RegisterActivity.class);
                // Started for a result so that onActivityResult can react to a successful
                // registration.
                this.startActivityForResult(intent, REQUEST_REGISTER);
                break;
            case R.id.tv_find_pass:
                showActivity(activity, FindPassActivity.class);
                break;
            default:
                break;
        }
    }

    private boolean validateInput() {
        boolean validate = false;

        // Only the first empty field is flagged and focused. With both fields empty, only the
        // username field shows its error and a second tap is needed before the password field is
        // flagged.
        if (usernameEdit.length() == 0) {
            usernameEdit.setError("请输入手机号");
            usernameEdit.requestFocus();
        } else if (passwordEdit.length() == 0) {
            passwordEdit.setError("请输入密码");
            passwordEdit.requestFocus();
        } else {
            validate = true;
        }

        return validate;
    }

    /**
     * 登录操作
     */
    private void login() {
        if (validateInput()) {
            submitLogin();
        }
    }

    private void submitLogin() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // Hides the soft keyboard through the window token of the currently focused view
            // before the request is sent.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

        // The loading bar is shown here and is not hidden anywhere in this class.
        loadingBar.setVisibility(View.VISIBLE);

        username = usernameEdit.getText().toString();
        password = passwordEdit.getText().toString();

        HttpParams params = new HttpParams();
        params.put("user_name", username);
        params.put("password", password);

        // LoginCallback receives the response with User.class as its target type and a reference
        // to this activity; this method only builds and sends the request.
        getHttp().post("https://api.newspaper.example/index.php/user/login", params, new LoginCallback(this, activity, User.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            KJLoger.debug("resultCode:" + resultCode + "requestCode:" + requestCode);
            switch (requestCode) {
                case REQUEST_REGISTER:
                    // A successful registration is treated like a completed login: the callback
                    // runs and this screen closes.
                    this.handleCallback();
                    finish();
                    break;
            }
        }
    }

    /**
     * 处理回调
     */
    final void handleCallback() {
        // ACTIVITY callbacks open the class named by callbackName, passing callbackBundle when
        // present. The MemberActivity name is skipped, so nothing opens for it, and an unknown
        // class name only prints a stack trace.
        if ("ACTIVITY".equals(callbackType) && !StringUtils.isEmpty(callbackName)) {
            try {
                if (!callbackName.equals("com.velmero.app.ui.activity.MemberActivity")) {
                    if (callbackBundle != null) {
                        openPageWithBundle(activity, Class.forName(callbackName), callbackBundle);
                    } else {
                        openPage(activity, Class.forName(callbackName));
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("FUNCTION".equals(callbackType)) {
            // FUNCTION callbacks report RESULT_OK to the starting activity only when a nonzero
            // code was passed. For example, a callbackCode of 3 sets the result, while 0 leaves it
            // unset.
            if (callbackCode != 0) {
                setResult(Activity.RESULT_OK);
            }
        }
    }

}
