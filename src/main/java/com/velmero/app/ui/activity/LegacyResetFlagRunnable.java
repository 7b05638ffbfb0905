package com.velmero.app.ui.activity;

class LegacyResetFlagRunnable implements Runnable{

    final NewsActivity_170322 activity;

    LegacyResetFlagRunnable(NewsActivity_170322 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the shake flag so another shake can be handled.
        activity.shakeTriggered = false;
    }
}
