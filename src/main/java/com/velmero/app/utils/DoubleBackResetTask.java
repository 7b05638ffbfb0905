/*
 * Runs when the two-second back-press window ends, clearing exitPending and cancelling the tip
 * toast.
 */
package com.velmero.app.utils;

class DoubleBackResetTask implements Runnable {
	DoubleBackResetTask(DoubleBackExitHelper helper){
		this.helper = helper;
	}
	
	final DoubleBackExitHelper helper;
	@Override
	public void run() {
		helper.exitPending = false;
		if (helper.toast != null) {
			helper.toast.cancel();
		}
	}
}
