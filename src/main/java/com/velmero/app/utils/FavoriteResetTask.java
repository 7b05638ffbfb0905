/*
 * Posted 1500 ms after an unfavorite request finishes; clears the favorite helper's requesting
 * flag.
 */
package com.velmero.app.utils;

class FavoriteResetTask implements Runnable {

	FavoriteResetTask(RemoveFavoriteCallback callback){
		this.callback = callback;
	}
	
	final RemoveFavoriteCallback callback;
	@Override
	public void run() {
		callback.favoriteHelper.requesting = false;
	}
}
