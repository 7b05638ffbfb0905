/*
 * Pay-info request listener that only writes a debug log line when a request starts; the success
 * and failure callbacks do nothing.
 */
package com.velmero.app.utils;

import io.github.pridavia.easypay.callback.OnPayInfoRequestListener;
import org.kymjs.kjframe.utils.KJLoger;

final class PayInfoRequestLogger implements OnPayInfoRequestListener {
	@Override
	public void onPayInfoRequetStart() {
		KJLoger.debug("pay request start");
	}

	@Override
	public void onPayInfoRequstSuccess() {
	}

	@Override
	public void onPayInfoRequestFailure() {
	}
}
