/*
 * Dialog validator that hands the entered text to CommentActivity.submitComment and always reports
 * the input as valid.
 */
package com.velmero.app.ui.activity;

import android.widget.EditText;

import com.velmero.app.ui.dialog.ReviewDialog;

class CommentSendListener implements ReviewDialog.Validator {

	final CommentActivity activity;

	CommentSendListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean validate(EditText input) {
		activity.submitComment(input);
		return true;
	}

}
