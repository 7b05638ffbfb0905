/*
 * Dialog button listener that finishes MemberActivity whichever button was pressed, since the
 * which argument is ignored.
 */
package com.velmero.app.ui.activity;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

	final MemberActivity activity;

	FinishDialogListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
