package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * Image-load callback for the splash picture: on success it stores and shows the bitmap, then
 * shows the background image.
 */
class SplashImageCallback extends BitmapCallBack {

	final SplashActivity activity;

	SplashImageCallback(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bitmap t) {
		super.onSuccess(t);
		// Locks on the activity's adLoading flag so this path and the preload callback's finish check
		// cannot both run showBackgroundImage at once.
		synchronized (activity.adLoading) {
			activity.adBitmap = t;
			activity.showAdImage();
			activity.showBackgroundImage();
			// Cleared last, after showBackgroundImage, so the preload callback's finish check sees false
			// only once this path has run.
			activity.adLoading = false;
		}
	}

	@Override
	public void onFailure(Exception e) {
		super.onFailure(e);
		activity.startCountdown();
	}

}
