package com.velmero.app.utils;

import io.github.pridavia.easypay.callback.OnPayInfoRequestListener;

final class PayInfoRequestLogger implements OnPayInfoRequestListener {
	@Override
	public void onPayInfoRequetStart() {
		org.kymjs.kjframe.c.f.a("pay request start");
	}

	@Override
	public void onPayInfoRequstSuccess() {
	}

	@Override
	public void onPayInfoRequestFailure() {
	}
}
