/*
 * Implements press-back-twice-to-exit: the first back press shows a tip toast and sets
 * exitPending, and a second press within 2000 ms exits the app through KJActivityStack.
 * DoubleBackResetTask, posted on a main-looper handler, writes the package-visible exitPending and
 * toast fields when the window lapses.
 */
package com.velmero.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velmero.app.R;

import org.kymjs.kjframe.ui.KJActivityStack;

public class DoubleBackExitHelper {
	public DoubleBackExitHelper(Activity activity) {
		super();
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper());
	}

	private final Activity activity;
	private Handler handler;

	boolean exitPending;
	Toast toast;
	private Runnable exitResetTask = new DoubleBackResetTask(this);

	public boolean handleBackKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPending) {
				// 两秒内第二次按下返回键时退出应用
				handler.removeCallbacks(exitResetTask);
				if (toast != null) {
					toast.cancel();
				}
				KJActivityStack.create().appExit(activity);
			} else {
				exitPending = true;
				if (toast == null) {
					toast = Toast.makeText(activity,
							R.string.tip_double_click_exit,
							2000);
				}
				toast.show();
				handler.postDelayed(exitResetTask, 2000);
			}
			// Back is consumed on both presses, so callers should skip default back handling when
			// true is returned.
			return true;
		}
		return false;
	}
}
