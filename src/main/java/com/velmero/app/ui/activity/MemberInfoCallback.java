/*
 * Fills the member card details on MemberActivity from the member info response. It logs the bean
 * as JSON and hides the loading bar, then branches on the code. Code 0 shows the score, and the
 * mobile number as the card number. Code 1063 shows dashes in both fields. Any other code toasts
 * the server message and leaves the fields unchanged. Transport failures are only logged.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.velmero.app.bean.MemberBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.utils.JsonUtils;

import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.ui.ViewInject;

class MemberInfoCallback extends JsonResponseHandler {

	final MemberActivity activity;

	MemberInfoCallback(MemberActivity activity, Activity aty, java.lang.Class<?> clazz) {
		super(aty, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		MemberBean bean = (MemberBean) result;
		showMemberInfo(bean);
	}

	public void showMemberInfo(MemberBean bean) {
		KJLoger.debug("memberBean:" + JsonUtils.toJson(bean));
		activity.loadingBar.setVisibility(View.GONE);
		// 1063: the user has no member card yet
		if (bean.getCode() != 0 && bean.getCode() != 1063) {
			ViewInject.toast(bean.getMsg());
		} else {
			if (bean.getCode() == 0) {
				MemberBean.Member member = bean.getInfo();
				activity.tvMemberScore.setText("积分:" + String.valueOf(member.getScore()));
				activity.tvCardNo.setText("卡号:" + member.getMobile());
			} else {
				activity.tvMemberScore.setText("--");
				activity.tvCardNo.setText("--");
			}
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		KJLoger.debug(errorNo + "," + strMsg);
	}

}
