/*
 * Runnable posted by AvatarUploadCallback.onFailure; when its delay elapses it dismisses the
 * member screen's progress display.
 */
package com.velmero.app.ui.activity;

class AvatarFailTask implements Runnable {

	final AvatarUploadCallback host;

	AvatarFailTask(AvatarUploadCallback callback) {
		host = callback;
	}

	@Override
	public void run() {
		host.activity.dismissProgress();
	}

}
