package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * Preload callback: keeps the bitmap for later and, when loading finishes, moves on unless the
 * main splash load still holds loaded true.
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
		synchronized (activity.loaded) {
			// Skips the jump while loaded is still true, so jumpToNext runs only from here after
			// the main image callback has cleared it.
			if (!activity.loaded) {
				activity.jumpToNext();
			}
		}
	}

}
