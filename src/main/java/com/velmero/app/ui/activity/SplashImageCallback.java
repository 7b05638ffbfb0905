package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * Image-load callback for the splash picture: on success it stores and shows the bitmap, then
 * moves on to the next screen.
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
		// Locks on the activity's loaded flag so this path and the preload callback's finish check
		// cannot both run jumpToNext at once.
		synchronized (activity.loaded) {
			activity.adBitmap = t;
			activity.showAdImage();
			activity.jumpToNext();
			// Cleared last, after jumpToNext, so the preload callback's finish check sees false
			// only once this path has run.
			activity.loaded = false;
		}
	}

	@Override
	public void onFailure(Exception e) {
		super.onFailure(e);
		activity.startCountdown();
	}

}
