/*
 * Runnable that sets NewsActivity's shakeTriggered flag back to false whenever it runs.
 */
package com.velmero.app.ui.activity;

class NewsResetFlagRunnable implements Runnable{

    final NewsActivity activity;

    NewsResetFlagRunnable(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shakeTriggered = false;
    }
}
