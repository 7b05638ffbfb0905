/*
 * Closes PasswordActivity. PasswordChangeCallback posts it after a successful change so the screen
 * ends delayMillis later.
 */
package com.velmero.app.ui.activity;

class FinishPasswordRunnable implements Runnable {
        final PasswordChangeCallback owner;

        FinishPasswordRunnable(PasswordChangeCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.finish();
        }
    }
