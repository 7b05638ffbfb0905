/*
 * Posted 1500 ms after an unlike request finishes; clears the like helper's inProgress flag.
 */
package com.velmero.app.utils;

class UnlikeResetTask implements Runnable {

	UnlikeResetTask(RemoveLikeCallback callback){
		this.callback = callback;
	}
	
	final RemoveLikeCallback callback;
	@Override
	public void run() {
		callback.likeHelper.inProgress = false;
	}
}
