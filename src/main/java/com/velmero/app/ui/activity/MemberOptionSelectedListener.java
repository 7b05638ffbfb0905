/*
 * Handles a choice from the member options list: index 0 opens the picture chooser and index 1 the
 * nickname dialog, matching the item order built in MemberOptionsClickListener; other indices do
 * nothing.
 */
package com.velmero.app.ui.activity;

import android.content.DialogInterface;

class MemberOptionSelectedListener implements DialogInterface.OnClickListener {

	final MemberOptionsClickListener host;

	MemberOptionSelectedListener(MemberOptionsClickListener host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		switch (which) {
		case 0:
			host.activity.showPictureChooser();
			break;
		case 1:
			host.activity.showNicknameDialog();
			break;
		}
	}

}
