/*
 * Confirmation callback for logging out: the positive button calls AppContext.logout and then
 * closes the member screen; the negative button does nothing.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.AppContext;
import com.velmero.app.ui.dialog.NoticeDialog;

class LogoutListener implements NoticeDialog.Callback {

	final MemberActivity activity;

	LogoutListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick() {
		AppContext.getInstance().logout();
		activity.activity.finish();
	}

	@Override
	public void onNegativeClick() {
	}

}
