/*
 * Handles the sign-up response for RegisterActivity. The progress bar is hidden on every outcome.
 * On code 0 the returned user info is saved as the logged-in user, a success toast appears, and
 * FinishRegisterRunnable closes the screen one second later. Other codes show the server's
 * message.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.velmero.app.AppContext;
import com.velmero.app.bean.User;
import com.velmero.app.utils.JsonResponseHandler;
import org.kymjs.kjframe.ui.ViewInject;

class RegisterCallback extends JsonResponseHandler {
        final RegisterActivity activity;

        RegisterCallback(RegisterActivity activity, Activity context, Class<User> cls) {
            super(context, cls);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object response) {
            handleResult((User)response);
        }

        public void handleResult(User user) {
            activity.progressBar.setVisibility(View.GONE);
            if (user.getCode() != 0) {
                ViewInject.toast(user.getMsg());
            } else {
                // The user is saved before the delayed close, so the login is already stored by
                // the time the caller receives RESULT_OK.
                AppContext.getInstance().saveLoginUser(user.getInfo());
                ViewInject.toast("用户注册成功");
                activity.handler.postDelayed(new FinishRegisterRunnable(this), 1000L);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            ViewInject.toast("网络不给力，请重试");
            activity.progressBar.setVisibility(View.GONE);
        }
    }
