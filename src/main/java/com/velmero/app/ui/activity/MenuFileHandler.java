package com.velmero.app.ui.activity;

import org.kymjs.kjframe.c.g;
import org.kymjs.kjframe.http.p;

/**
 * Saves the downloaded menu text under "menu_file"/"menu_string", unless the body is null or the
 * host is gone or finishing.
 */
class MenuFileHandler extends p {

	final StartActivity activity;

	MenuFileHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccessInAsync(byte[] t) {
		if (t != null && activity.activity != null && !activity.activity.isFinishing()) {
			g.a(activity.activity, "menu_file", "menu_string", new String(t));
		}
	};

}
