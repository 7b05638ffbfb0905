package com.velmero.app.ui.activity;

class FinishActivityTask implements Runnable {

	final DelayedFinishHandler host;

	FinishActivityTask(DelayedFinishHandler delayedHandler) {
		host = delayedHandler;
	}

	@Override
	public void run() {
		// The host may already be gone or closing by the time this delayed task runs.
		if (host.activity.host == null || host.activity.host.isFinishing()) {
			return;
		}
		host.activity.host.finish();
	}

}
