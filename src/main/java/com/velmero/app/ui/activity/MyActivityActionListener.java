/*
 * Listener for MyActivity whose refresh event reruns the activity's afterInit.
 */
package com.velmero.app.ui.activity;

class MyActivityActionListener implements MyActivity.MyActivityListener {

	final MyActivity activity;

	MyActivityActionListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.afterInit();
	}

}
