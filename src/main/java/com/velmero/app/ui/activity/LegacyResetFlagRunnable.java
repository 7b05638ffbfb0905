/*
 * Runnable that sets NewsActivity's shakeTriggered flag back to false each time it runs.
 */
package com.velmero.app.ui.activity;

class LegacyResetFlagRunnable implements Runnable{

    final NewsActivity activity;

    LegacyResetFlagRunnable(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shakeTriggered = false;
    }
}
