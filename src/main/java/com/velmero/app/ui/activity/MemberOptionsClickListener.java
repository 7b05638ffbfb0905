/*
 * Click listener that shows a two-item options list for editing the avatar or changing the
 * nickname; the array order fixes the indices MemberOptionSelectedListener switches on.
 */
package com.velmero.app.ui.activity;

import android.view.View;

import com.velmero.app.utils.DialogUtils;

class MemberOptionsClickListener implements View.OnClickListener {

	final MemberActivity activity;

	MemberOptionsClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DialogUtils.newListDialog(activity.activity, "选择操作", new String[] { "编辑头像", "修改昵称" },
				new MemberOptionSelectedListener(this)).show();
	}

}
