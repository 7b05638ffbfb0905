/*
 * Delayed Runnable from the successful avatar upload path that dismisses the member screen's
 * progress after the success message has been on screen.
 */
package com.velmero.app.ui.activity;

class AvatarFinishTask implements Runnable {

	final AvatarUploadCallback host;

	AvatarFinishTask(AvatarUploadCallback callback) {
		host = callback;
	}

	@Override
	public void run() {
		host.activity.dismissProgress();
	}

}
