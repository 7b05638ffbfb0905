/*
 * On a successful download it stores the response bytes as a string in the "menu_file" preferences
 * under "menu_string". It does so only when bytes arrived and StartActivity's activity still
 * exists and is not finishing.
 */
package com.velmero.app.ui.activity;

import org.kymjs.kjframe.utils.PreferenceHelper;
import org.kymjs.kjframe.http.HttpCallBack;

class MenuFileHandler extends HttpCallBack {

	final StartActivity activity;

	MenuFileHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccessInAsync(byte[] t) {
		if (t != null && activity.activity != null && !activity.activity.isFinishing()) {
			// new String(byte[]) decodes with the platform default charset.
			PreferenceHelper.write(activity.activity, "menu_file", "menu_string", new String(t));
		}
	};

}
