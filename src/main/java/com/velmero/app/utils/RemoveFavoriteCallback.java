/*
 * Handles the server reply to an unfavorite request: codes 0 and 1013 both count as success and
 * reach the helper's callback, other codes toast the server message, and a transport failure
 * toasts a retry hint.
 */
package com.velmero.app.utils;

import android.app.Activity;

import com.velmero.app.bean.NetBean;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * 取消收藏的响应处理类
 * 
 */
class RemoveFavoriteCallback extends JsonResponseHandler {

	RemoveFavoriteCallback(ArticleFavoriteHelper favoriteHelper,
			Activity activity, Class clazz) {
		super(activity, clazz);
		this.favoriteHelper = favoriteHelper;
	}

	final ArticleFavoriteHelper favoriteHelper;

	@Override
	public void onSuccess(Object t) {
		handleResult((NetBean) t);
	}

	public void handleResult(NetBean t) {
		if (t.getCode() == 0
				|| t.getCode() == 1013) {
			// 返回码为0或1013时视为成功
			favoriteHelper.callback.onUnfavoriteSuccess(t);
		} else {
			// 取消收藏操作失败
			ViewInject.toast(t.getMsg());
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		super.onFailure(errorCode, errorMsg);
		ViewInject.toast("取消收藏失败,请重试!");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		favoriteHelper.callback.onUnfavoriteFinish();
		// onUnfavoriteFinish runs first; FavoriteResetTask then clears favoriteHelper.requesting
		// 1500 ms later on the activity's handler.
		favoriteHelper.activity.getHandler().postDelayed(new FavoriteResetTask(this), 1500);
	}
}
