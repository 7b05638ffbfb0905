/*
 * Clears NewsActivity's busy flag. FavoriteRemoveCallback posts it 1500 ms after each
 * remove-favorite request ends, success or failure.
 */
package com.velmero.app.ui.activity;

class ClearRemoveFlagRunnable implements Runnable {
        final FavoriteRemoveCallback owner;

        ClearRemoveFlagRunnable(FavoriteRemoveCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.busy = false;
        }
    }
