/*
 * Handles the response to a favorite request for ArticleFavoriteHelper. Results go to the helper's
 * callback and failures become toasts. When the request ends, the helper's requesting flag is
 * cleared only after a delay, which limits how often the request can repeat.
 */
package com.velmero.app.utils;

import android.app.Activity;

import com.velmero.app.bean.NetBean;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * 收藏的响应处理类
 * 
 */
class FavoriteRequestCallback extends JsonResponseHandler {

	FavoriteRequestCallback(ArticleFavoriteHelper favoriteHelper,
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
		// Any other code shows the server's message and never reaches onFavoriteSuccess.
		if (t.getCode() == 0
				|| t.getCode() == 1013) {
			// 返回码为0或1013时视为成功
			favoriteHelper.callback.onFavoriteSuccess(t);
		} else {
			ViewInject.toast(t.getMsg());
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		super.onFailure(errorCode, errorMsg);
		ViewInject.toast("收藏失败,请重试!");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// onFavoriteFinish runs at once, and only the requesting flag waits the 1500 ms.
		favoriteHelper.callback.onFavoriteFinish();
		// 1500 ms 后才允许再次请求
		favoriteHelper.activity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				favoriteHelper.requesting = false;
			}
		}, 1500);
	}
}
