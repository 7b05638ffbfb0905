/*
 * Receives keyboard height changes from KeyboardUtils and copies the height into the review
 * dialog's keyboardHeight field; the isShow flag is not used.
 */
package com.velmero.app.ui.dialog;

import com.velmero.app.utils.KeyboardUtils;

class KeyboardHeightListener implements KeyboardUtils.KeyboardListener {
    final ReviewDialog reviewDialog;

    KeyboardHeightListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onKeyboardHeightChanged(int height, boolean isShow) {
        if (reviewDialog.keyboardHeight != height) {
            reviewDialog.keyboardHeight = height;
        }
    }
}
