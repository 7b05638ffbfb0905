/*
 * Closes the review dialog when the input field reports a back key, skipping the call if the
 * dialog is null or not showing.
 */
package com.velmero.app.ui.dialog;

import com.velmero.app.widget.KeyPreImEditText;

class KeyPreImeListener implements KeyPreImEditText.BackPressListener {
    final ReviewDialog reviewDialog;

    KeyPreImeListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onBackKey() {
        if (reviewDialog.dialog != null && reviewDialog.dialog.isShowing()) {
            reviewDialog.dialog.dismiss();
        }
    }
}
