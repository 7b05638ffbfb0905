/*
 * Per-tick Runnable for the verification code button on FindPassActivity. Each run subtracts
 * TIMER_INTERVAL from countdown, then either shows the remaining whole seconds and reschedules
 * itself, or clears sending and restores the send label.
 */
package com.velmero.app.ui.activity;

class CodeCountdownTask implements Runnable {

	final FindPassActivity activity;

	CodeCountdownTask(FindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown -= FindPassActivity.TIMER_INTERVAL;

		if ((activity.handler != null) && (!(activity.isFinishing()))) {
			// Drops any queued copy of the task before reposting, so this run does not leave a
			// second tick waiting.
			activity.handler.removeCallbacks(activity.countdownTask);
			if (activity.countdown <= 0) {
				activity.sending = false;
				activity.sendCodeView.setText("发送验证码");
			} else {
				// Integer division drops the fraction: 59500 ms left shows 59.
				activity.sendCodeView.setText("等待" + String.valueOf(activity.countdown / 1000) + "秒");
				activity.handler.postDelayed(activity.countdownTask, FindPassActivity.TIMER_INTERVAL);
			}
		}
	}

}
