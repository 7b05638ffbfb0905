/*
 * Delayed Runnable that finishes StartActivity's activity, skipping the call when that reference
 * is null or the activity is already finishing.
 */
package com.velmero.app.ui.activity;

class FinishActivityTask implements Runnable {

	final DelayedFinishHandler host;

	FinishActivityTask(DelayedFinishHandler delayedHandler) {
		host = delayedHandler;
	}

	@Override
	public void run() {
		if (host.activity.activity == null || host.activity.activity.isFinishing()) {
			return;
		}
		host.activity.activity.finish();
	}

}
