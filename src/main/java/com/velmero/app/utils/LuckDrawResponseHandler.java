/*
 * Forwards a draw request's outcome to LuckDrawHelper. A success goes to handleResult together
 * with the isLottery flag, and a failure goes to the helper's listener.
 */
package com.velmero.app.utils;

import com.velmero.app.bean.RedPacket;
import com.velmero.app.ui.activity.MyActivity;

/**
 * 抽奖请求的响应处理类：errorNo 为 0（无网络）时只提示，其它错误弹出重试
 */
class LuckDrawResponseHandler extends JsonResponseHandler {

	final LuckDrawHelper helper;
	final boolean isLottery;

	LuckDrawResponseHandler(LuckDrawHelper helper, MyActivity activity, Class clazz, boolean isLottery) {
		super(activity, clazz);
		this.helper = helper;
		this.isLottery = isLottery;
	}

	@Override
	public void onSuccess(Object t) {
		helper.handleResult((RedPacket) t, isLottery);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		// The third argument is true only when errorNo is 0.
		helper.listener.onError(errorNo, strMsg, errorNo == 0);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Only a lottery request clears the drawing flag; other requests leave it as it is.
		if (isLottery) {
			helper.drawing = false;
		}
	}
}
