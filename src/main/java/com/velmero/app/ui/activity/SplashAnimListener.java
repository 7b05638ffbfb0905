/*
 * Starts the splash countdown only once the splash animation has ended, and ignores start and
 * repeat events.
 */
package com.velmero.app.ui.activity;

import android.view.animation.Animation;

class SplashAnimListener implements Animation.AnimationListener {
        final SplashActivity activity;


        SplashAnimListener(SplashActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.startCountdown();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
