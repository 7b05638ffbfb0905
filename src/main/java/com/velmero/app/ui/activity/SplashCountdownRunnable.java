/*
 * Ticks the splash countdown. Each run takes 1000 ms off stopTime, updates the skip button's label
 * while that button is visible, and reposts itself after SPLASH_DELAY_MILLIS. Once stopTime
 * reaches zero or below, it opens IndexActivity and finishes the splash.
 */
package com.velmero.app.ui.activity;

import android.view.View;

class SplashCountdownRunnable implements Runnable {
        final SplashActivity activity;

        SplashCountdownRunnable(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.stopTime -= 1000;
            if (activity.handler != null && !activity.isFinishing()) {
                // Removing pending copies before reposting keeps at most one tick queued.
                activity.handler.removeCallbacks(activity.countdownRunnable);
                if (activity.stopTime <= 0) {
                    if (!activity.isFinishing()) {
                        activity.showActivity(activity.activity, IndexActivity.class);
                        activity.activity.finish();
                    }
                } else {
                    if (activity.skipButton.getVisibility() == View.VISIBLE) {
                        // For example, stopTime 3000 drops to 2000 on this run, so the label shows
                        // 2.
                        activity.skipButton.setText("跳过 " + String.valueOf(activity.stopTime / 1000));
                    }
                    activity.handler.postDelayed(activity.countdownRunnable, SplashActivity.SPLASH_DELAY_MILLIS);
                }
            }

        }
    }
