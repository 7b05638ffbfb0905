/*
 * Runnable that calls MyActivity.refresh and, once that returns, sends MESSAGE_REFRESH to the
 * activity's uiHandler.
 */
package com.velmero.app.ui.activity;

class MyActivityRefreshTask implements Runnable {

    final MyActivity activity;

    MyActivityRefreshTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
        activity.uiHandler.sendEmptyMessage(MyActivity.MESSAGE_REFRESH);
    }
}
