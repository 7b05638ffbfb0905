/*
 * Counts down the SMS resend wait on RegisterActivity. Each run subtracts INTERVAL_MILLIS from
 * countdownMillis, shows the remaining seconds on sendCodeButton and reposts itself. Once the time
 * is used up, it restores the button text and clears codeSending.
 */
package com.velmero.app.ui.activity;

class SmsCountdownRunnable implements Runnable {
        final RegisterActivity activity;

        SmsCountdownRunnable(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The decrement happens before the finishing check, so countdownMillis still drops on
            // a run that then does nothing else.
            activity.countdownMillis -= RegisterActivity.INTERVAL_MILLIS;
            if (activity.handler != null && !activity.isFinishing()) {
                // Removing pending copies before reposting keeps at most one tick of this runnable
                // queued.
                activity.handler.removeCallbacks(activity.countdownRunnable);
                if (activity.countdownMillis <= 0) {
                    activity.codeSending = false;
                    activity.sendCodeButton.setText("发送验证码");
                } else {
                    // Integer division floors the seconds, so 59500 ms shows as 59.
                    activity.sendCodeButton.setText("等待" + String.valueOf(activity.countdownMillis / 1000) + "秒");
                    activity.handler.postDelayed(activity.countdownRunnable, RegisterActivity.INTERVAL_MILLIS);
                }
            }
        }
    }
