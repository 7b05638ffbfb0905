package com.velmero.app.ui.activity;

import com.velmero.app.AppContext;
import com.velmero.app.ui.dialog.ConfirmDialog;

class LogoutListener implements ConfirmDialog.Callback {

	final MemberActivity activity;

	LogoutListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick() {
		AppContext.getInstance().logout();
		activity.host.finish();
	}

	@Override
	public void onNegativeClick() {
	}

}
