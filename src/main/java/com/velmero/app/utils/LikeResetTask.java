/*
 * Posted 1500 ms after a like request finishes; clears the like helper's inProgress flag.
 */
package com.velmero.app.utils;

class LikeResetTask implements Runnable {
	
	LikeResetTask(AddLikeCallback callback){
		this.callback = callback;
	}
	
	final AddLikeCallback callback;
	@Override
	public void run() {
		callback.likeHelper.inProgress = false;
	}
}
