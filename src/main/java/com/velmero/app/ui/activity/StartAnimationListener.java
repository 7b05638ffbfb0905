/*
 * Animation listener for StartActivity that ignores start and repeat events and calls jumpToNext
 * when the animation ends, moving on from the start screen.
 */
package com.velmero.app.ui.activity;

import android.view.animation.Animation;

class StartAnimationListener implements Animation.AnimationListener {

	final StartActivity activity;

	StartAnimationListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.jumpToNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
