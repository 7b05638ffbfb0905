package com.velmero.app.ui.activity;

/**
 * Posted to a handler so that loadNews runs later on that handler's thread.
 */
class RefreshRunnable implements Runnable {
        final NewsActivity activity;

        RefreshRunnable(NewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.loadNews();
        }
    }
