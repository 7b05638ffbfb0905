/*
 * Runs the first stage of swapping NewsActivity's bottom bars. When the hide animation ends, it
 * hides hideView, shows showView, and slides bottomBar back from offsetY to its place over 120 ms.
 * AnimEndMarginListener receives this object and reads showView and bottomMargin when the slide
 * ends.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ViewSwitchAnimListener implements Animation.AnimationListener {
        final NewsActivity activity;
        final View hideView;
        final View showView;
        final int offsetY;
        final int bottomMargin;

        ViewSwitchAnimListener(NewsActivity activity, View hideView, View showView, int offsetY, int bottomMargin) {
            this.activity = activity;
            this.hideView = hideView;
            this.showView = showView;
            this.offsetY = offsetY;
            this.bottomMargin = bottomMargin;
        }

        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // The views are swapped before the slide-in, so the newly shown bar is the one that
            // moves into place.
            hideView.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
            // The start offset is in pixels, so an offsetY of 100 starts the bar 100 px below its
            // place and moves it up to 0.
            Animation anim = new TranslateAnimation(0, 0, offsetY, 0);
            anim.setDuration(120);
            // fillAfter keeps the bar at its final position after the animation ends.
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setAnimationListener(new AnimEndMarginListener(this));
            activity.bottomBar.startAnimation(anim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }
