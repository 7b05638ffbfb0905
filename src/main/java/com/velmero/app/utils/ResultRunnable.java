/*
 * Carries a handler and its parsed bean onto the UI thread, then calls onSuccess.
 */
package com.velmero.app.utils;

class ResultRunnable implements Runnable {
	final JsonResponseHandler handler;
	final Object data;
	ResultRunnable(JsonResponseHandler handler, Object data) {
		this.handler = handler;
		this.data = data;
	}
	@SuppressWarnings("unchecked")
	public void run() {
		handler.onSuccess(data);
	}
}
