/*
 * Clears NewsActivity's busy flag. FavoriteAddCallback posts it 1500 ms after each add-favorite
 * request ends.
 */
package com.velmero.app.ui.activity;

class ClearFlagRunnable implements Runnable {
        final FavoriteAddCallback owner;

        ClearFlagRunnable(FavoriteAddCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.busy = false;
        }
    }
