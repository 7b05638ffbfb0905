package com.velmero.app.ui.activity;

/**
 * Posted to a handler so that refreshNews runs later on that handler's thread.
 */
class RefreshRunnable implements Runnable {
        final NewsActivity_170322 activity;

        RefreshRunnable(NewsActivity_170322 activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshNews();
        }
    }
