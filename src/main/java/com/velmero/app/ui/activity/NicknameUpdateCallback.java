/*
 * Handles the nickname update response. Every outcome hides the loading bar. A zero code toasts
 * success, writes the new nickname into the saved login user and shows it on screen. Other codes
 * toast the server message, and transport failures show a fixed network toast.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.velmero.app.AppContext;
import com.velmero.app.bean.LoginUser;
import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;

import org.kymjs.kjframe.ui.ViewInject;

class NicknameUpdateCallback extends JsonResponseHandler {

	final MemberActivity activity;
	final EditText text;

	NicknameUpdateCallback(MemberActivity activity, Activity context, Class<?> clazz, EditText text) {
		super(context, clazz);
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onSuccess(Object result) {
		NetBean bean = (NetBean) result;
		handleNickResult(bean);
	}

	public void handleNickResult(NetBean bean) {
		activity.loadingBar.setVisibility(View.GONE);
		if (bean.getCode() == 0) {
			ViewInject.toast("昵称修改成功");
			LoginUser loginUser = AppContext.getInstance().getLoginUser();
			// The nickname is read from the EditText when the response arrives, not when the
			// request was sent, so any text typed in between is what gets stored.
			loginUser.setNick_name(text.getText().toString());
			AppContext.getInstance().saveLoginUser(loginUser);
			activity.nicknameView.setText(text.getText().toString());
		} else {
			ViewInject.toast(bean.getMsg());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		ViewInject.toast("网络不给力哦");
		activity.loadingBar.setVisibility(View.GONE);
	}

}
