/*
 * Handles the server reply to an unlike request: unlike AddLikeCallback, only code 0 counts as
 * success and passes the helper's likeId to onUnlikeSuccess; other codes toast the server message,
 * and a transport failure toasts a retry hint.
 */
package com.velmero.app.utils;

import android.app.Activity;

import com.velmero.app.bean.NetBean;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * 取消点赞的响应处理类
 * 
 */
class RemoveLikeCallback extends JsonResponseHandler {

	RemoveLikeCallback(ArticleLikeHelper likeHelper, Activity activity,
			Class clazz) {
		super(activity, clazz);
		this.likeHelper = likeHelper;
	}

	final ArticleLikeHelper likeHelper;

	@Override
	public void onSuccess(Object t) {
		handleResult((NetBean) t);
	}

	public void handleResult(NetBean t) {
		if (t.getCode() == 0) {
			// 操作成功
			likeHelper.callback.onUnlikeSuccess(t, likeHelper.likeId);
		} else {
			// 取消点赞操作失败
			ViewInject.toast(t.getMsg());
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		super.onFailure(errorCode, errorMsg);
		ViewInject.toast("取消点赞失败,请重试!");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		likeHelper.callback.onUnlikeFinish();
		// UnlikeResetTask clears likeHelper.inProgress 1500 ms after onUnlikeFinish, the same flag
		// the like path resets.
		likeHelper.activity.getHandler().postDelayed(new UnlikeResetTask(this), 1500);
	}
}
