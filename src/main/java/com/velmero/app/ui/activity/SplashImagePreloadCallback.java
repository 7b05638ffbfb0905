package com.velmero.app.ui.activity;

import android.graphics.Bitmap;

/**
 * Preload callback: keeps the bitmap for later and, when loading finishes, moves on unless the
 * main splash load still holds loaded true.
 */
class SplashImagePreloadCallback extends org.kymjs.kjframe.a.a {

	final SplashActivity activity;

	SplashImagePreloadCallback(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(Bitmap t) {
		// Only stores the bitmap; nothing is shown here.
		activity.backgroundBitmap = t;
	}

	@Override
	public void b() {
		super.b();
		synchronized (activity.loaded) {
			// Skips the jump while loaded is still true, so jumpToNext runs only from here after
			// the main image callback has cleared it.
			if (!activity.loaded) {
				activity.jumpToNext();
			}
		}
	}

}
