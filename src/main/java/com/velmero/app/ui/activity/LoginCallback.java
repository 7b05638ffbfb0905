/*
 * Handles the login response for LoginActivity. Both outcomes hide the loading bar first. A zero
 * code saves the returned user info, toasts success and, after DEFAULT_DELAY, runs LoginFinishTask
 * to call handleCallback and close the screen. Other codes toast the server message, and transport
 * failures toast a fixed retry message.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.velmero.app.AppContext;
import com.velmero.app.bean.User;
import com.velmero.app.utils.JsonResponseHandler;

import org.kymjs.kjframe.ui.ViewInject;

class LoginCallback extends JsonResponseHandler {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity, Activity context, Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		User user = (User) result;
		handleLoginResult(user);
	}

	public void handleLoginResult(User user) {
		activity.loadingBar.setVisibility(View.GONE);
		if (user.getCode() == 0) {
			AppContext.getInstance().saveLoginUser(user.getInfo());
			ViewInject.toast("登录成功");
			activity.handler.postDelayed(new LoginFinishTask(this), LoginActivity.DEFAULT_DELAY);
		} else {
			ViewInject.toast(user.getMsg());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		activity.loadingBar.setVisibility(View.GONE);
		ViewInject.toast("网络不给力，请重试");
	}

}
