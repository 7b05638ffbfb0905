/*
 * Handles the server reply to a like request: codes 0 and 2008 pass the helper's likeId to
 * onLikeSuccess, other codes toast the server message, and a transport failure toasts a retry
 * hint.
 */
package com.velmero.app.utils;

import android.app.Activity;

import com.velmero.app.bean.NetBean;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * 点赞的结果回调类
 * 
 */
class AddLikeCallback extends JsonResponseHandler {

	AddLikeCallback(ArticleLikeHelper likeHelper, Activity activity, Class clazz) {
		super(activity, clazz);
		this.likeHelper = likeHelper;
	}

	final ArticleLikeHelper likeHelper;

	@Override
	public void onSuccess(Object t) {
		handleResult((NetBean) t);
	}

	public void handleResult(NetBean t) {
		if (t.getCode() == 0
				|| t.getCode() == 2008) {
			// 返回码为0或2008时视为成功
			likeHelper.callback.onLikeSuccess(t, likeHelper.likeId);
		} else {
			ViewInject.toast(t.getMsg());
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		super.onFailure(errorCode, errorMsg);
		ViewInject.toast("点赞失败,请重试!");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		likeHelper.callback.onLikeFinish();
		// onLikeFinish runs first, then LikeResetTask clears likeHelper.inProgress 1500 ms later
		// on the activity's handler.
		likeHelper.activity.getHandler().postDelayed(new LikeResetTask(this), 1500);
	}
}
