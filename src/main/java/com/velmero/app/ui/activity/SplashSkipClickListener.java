/*
 * Click handler on the splash screen that cancels the pending countdown so it cannot also
 * navigate, opens IndexActivity, passes the splash entry's URL to openUrl and finishes the splash
 * activity.
 */
package com.velmero.app.ui.activity;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {

	final SplashActivity activity;

	SplashSkipClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.removeCallbacks(activity.countdownRunnable);
		activity.showActivity(activity.activity, IndexActivity.class);
		activity.openUrl("", activity.splashBean.getUrl());
		activity.activity.finish();
	}

}
