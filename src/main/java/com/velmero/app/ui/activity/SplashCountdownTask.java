/*
 * Splash timer Runnable that takes 1000 ms off splashTimeout, cancels any queued jumpRunnable so
 * it cannot fire separately, and then calls jumpToNext.
 */
package com.velmero.app.ui.activity;

class SplashCountdownTask implements Runnable {

	final StartActivity activity;

	SplashCountdownTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.splashTimeout -= 1000;
		activity.handler.removeCallbacks(activity.jumpRunnable);
		activity.jumpToNext();
	}

}
