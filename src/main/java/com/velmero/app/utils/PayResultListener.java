/*
 * Pay result listener that, on success, logs the pay way and invokes the optional JsCallback with
 * no arguments so the page's callback runs; failure and cancel are ignored and never reach the
 * page.
 */
package com.velmero.app.utils;

import com.velmero.app.webview.JsCallback;

import io.github.pridavia.easypay.callback.OnPayResultListener;
import io.github.pridavia.easypay.enums.PayWay;
import org.kymjs.kjframe.utils.KJLoger;

final class PayResultListener implements OnPayResultListener {
	final JsCallback callback;

	PayResultListener(JsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPaySuccess(PayWay current) {
		/**
		 * 通知用户支付成功
		 */
		KJLoger.debug(current.toString());
		// The callback may be null, in which case success is only logged.
		if(callback!=null){
			callback.invoke();
		}
	}

	@Override
	public void onPayFailure(PayWay current, int error_code) {
	}

	@Override
	public void onPayCancel(PayWay current) {
	}
}
