/*
 * Handles the password reset response for FindPassActivity. The loading bar is hidden on every
 * outcome. A zero code toasts that the new password is set and finishes the screen 500 ms later
 * through FinishAfterResetTask. Other codes toast the server message, and transport failures toast
 * a fixed retry message.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.velmero.app.bean.User;
import com.velmero.app.utils.JsonResponseHandler;

import org.kymjs.kjframe.ui.ViewInject;

class ResetPasswordCallback extends JsonResponseHandler {

	final FindPassActivity activity;

	ResetPasswordCallback(FindPassActivity activity, Activity context, java.lang.Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		User user = (User) result;
		handleResetResult(user);
	}

	public void handleResetResult(User user) {
		activity.loadingBar.setVisibility(View.GONE);
		if (user.getCode() == 0) {
			ViewInject.toast("新密码设置成功，请重新登录!");
			activity.handler.postDelayed(new FinishAfterResetTask(this), 500);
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
