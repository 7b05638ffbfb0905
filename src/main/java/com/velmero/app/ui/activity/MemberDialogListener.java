/*
 * Dialog item listener that passes the chosen index straight to
 * MemberActivity.onPictureSourceChosen, which decides what each index means.
 */
package com.velmero.app.ui.activity;

import android.content.DialogInterface;

class MemberDialogListener implements android.content.DialogInterface.OnClickListener {

	final MemberActivity activity;

	MemberDialogListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		activity.onPictureSourceChosen(which);
	}

	

}
