/*
 * Ends registration by setting RESULT_OK on the activity's activity reference and then finishing
 * it, so the caller receives a success result. RegisterCallback posts it one second after a
 * successful sign-up.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

class FinishRegisterRunnable implements Runnable {
        final RegisterCallback owner;

        FinishRegisterRunnable(RegisterCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.activity.setResult(Activity.RESULT_OK);
            owner.activity.activity.finish();
        }
    }
