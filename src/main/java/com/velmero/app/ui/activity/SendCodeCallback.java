/*
 * Handles the response to a verification code request. A zero code starts a 60000 ms countdown by
 * posting countdownTask after one TIMER_INTERVAL. A non-zero code or a transport failure clears
 * sending and toasts the reason.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;

import org.kymjs.kjframe.ui.ViewInject;

class SendCodeCallback extends JsonResponseHandler {

	final FindPassActivity activity;

	SendCodeCallback(FindPassActivity activity, Activity context, java.lang.Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		NetBean bean = (NetBean) result;
		handleCodeResult(bean);
	}

	public void handleCodeResult(NetBean bean) {
		if (bean.getCode() == 0) {
			ViewInject.toast("验证码发送成功");
			activity.countdown = 60000;
			// The first tick displays (60000 - TIMER_INTERVAL) / 1000 whole seconds.
			activity.handler.postDelayed(activity.countdownTask, FindPassActivity.TIMER_INTERVAL);
		} else {
			activity.sending = false;
			ViewInject.toast(bean.getMsg());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		activity.sending = false;
		ViewInject.toast(strMsg);
	}

}
