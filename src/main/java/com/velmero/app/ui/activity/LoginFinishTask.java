/*
 * Runs after a successful login: calls the activity's handleCallback, then finishes the activity.
 */
package com.velmero.app.ui.activity;

class LoginFinishTask implements Runnable {

	final LoginCallback host;

	LoginFinishTask(LoginCallback callback) {
		host = callback;
	}

	@Override
	public void run() {
		host.activity.handleCallback();
		host.activity.finish();
	}

}
