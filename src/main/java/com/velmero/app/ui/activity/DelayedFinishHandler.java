/*
 * HTTP callback whose onFinish schedules FinishActivityTask to close StartActivity after three
 * times SPLASH_DELAY_MS.
 */
package com.velmero.app.ui.activity;

import org.kymjs.kjframe.http.HttpCallBack;

class DelayedFinishHandler extends HttpCallBack {

	final StartActivity activity;

	DelayedFinishHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.handler.postDelayed(new FinishActivityTask(this), StartActivity.SPLASH_DELAY_MS * 3);
	}

}
