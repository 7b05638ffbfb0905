package com.velmero.app.ui.activity;

/**
 * Posted to a handler so that reloadNews runs later on that handler's thread.
 */
class ReloadRunnable implements Runnable {
        final NewsActivity_170322 activity;

        ReloadRunnable(NewsActivity_170322 activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.reloadNews();
        }
    }
