/*
 * Handles the button of RedPacketCallback's error dialog. The which argument is ignored, so any
 * button asks the activity's drawHelper to retry.
 */
package com.velmero.app.ui.activity;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
        final RedPacketCallback owner;

        RetryClickListener(RedPacketCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            owner.activity.drawHelper.retry();
        }
    }
