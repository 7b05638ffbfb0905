/*
 * Runnable posted 500 ms after a successful password reset; it finishes FindPassActivity's
 * activity.
 */
package com.velmero.app.ui.activity;

class FinishAfterResetTask implements Runnable {

	final ResetPasswordCallback host;

	FinishAfterResetTask(ResetPasswordCallback callback) {
		host = callback;
	}

	@Override
	public void run() {
		host.activity.activity.finish();
	}

}
