package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * Preload callback: keeps the bitmap for later and, when loading finishes, shows the background unless
 * the main splash load still holds adLoading true.
 */
class SplashImagePreloadCallback extends BitmapCallBack {

	final SplashActivity activity;

	SplashImagePreloadCallback(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bitmap t) {
		// Only stores the bitmap; nothing is shown here.
		activity.backgroundBitmap = t;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		synchronized (activity.adLoading) {
			// Skips it while adLoading is still true, so showBackgroundImage runs only from here after
			// the main image callback has cleared it.
			if (!activity.adLoading) {
				activity.showBackgroundImage();
			}
		}
	}

}
