/*
 * Dispatches taps on a notice dialog's two buttons. Each button first calls the matching callback
 * method if a callback was supplied, then dismisses the dialog, so a null callback still lets
 * either button close it.
 */
package com.velmero.app.ui.dialog;

import android.view.View;

import com.velmero.app.R;

class NoticeClickListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeClickListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_negativeButton:
                if (dialog.callback != null) {
                    dialog.callback.onNegativeClick();
                }
                dialog.dialog.dismiss();
                break;
            case R.id.btn_positiveButton:
                if (dialog.callback != null) {
                    dialog.callback.onPositiveClick();
                }
                dialog.dialog.dismiss();
                break;

        }
    }
}
