/*
 * Handles the send button of the review dialog. The input field is passed to the validator, and
 * the dialog closes only when a validator exists and returns true, so a failed check leaves the
 * text in place for editing.
 */
package com.velmero.app.ui.dialog;

import android.view.View;

import com.velmero.app.R;

class ReviewClickListener implements View.OnClickListener {
    final ReviewDialog reviewDialog;

    ReviewClickListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_review_send:
                if (reviewDialog.validator != null && reviewDialog.validator.validate(reviewDialog.input)) {
                    reviewDialog.dialog.dismiss();
                }
                break;
        }
    }
}
