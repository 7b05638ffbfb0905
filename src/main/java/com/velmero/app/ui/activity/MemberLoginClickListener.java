/*
 * Click listener that opens the login screen from MemberActivity, passing the fixed value 6
 * through to openLogin.
 */
package com.velmero.app.ui.activity;

import android.view.View;

class MemberLoginClickListener implements View.OnClickListener {

	final MemberActivity activity;

	MemberLoginClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openLogin(activity.activity, 6);
	}

}
