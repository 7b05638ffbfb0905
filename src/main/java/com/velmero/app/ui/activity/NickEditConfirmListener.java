/*
 * Dialog button listener for the nickname editor that passes its EditText to
 * MemberActivity.updateNickname, whichever button fires it.
 */
package com.velmero.app.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class NickEditConfirmListener implements DialogInterface.OnClickListener {

	final MemberActivity activity;
	final EditText text;

	NickEditConfirmListener(MemberActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.updateNickname(text);
	}

}
