/*
 * Second step of swapping NewsActivity's bottom bar between two views. When the first animation
 * ends it hides fromView, shows toView, and slides bottomBar from offsetY back to its place over
 * 120 ms. It hands itself to NewsMarginAnimListener, which reads its activity, toView and
 * bottomMargin once that slide ends.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class NewsSwitchAnimListener implements Animation.AnimationListener {

    final NewsActivity activity;
    final View fromView;
    final View toView;
    final int offsetY;
    final int bottomMargin;

    NewsSwitchAnimListener(NewsActivity activity, View fromView, View toView, int offsetY, int bottomMargin) {
        this.activity = activity;
        this.fromView = fromView;
        this.toView = toView;
        this.offsetY = offsetY;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fromView.setVisibility(View.GONE);
        toView.setVisibility(View.VISIBLE);
        // Moves from a y offset of offsetY to 0, so the bar slides into its normal position;
        // setFillAfter keeps the final position after the animation ends.
        TranslateAnimation animation2 = new TranslateAnimation(0, 0, offsetY, 0);
        animation2.setDuration(120);
        animation2.setFillAfter(true);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setAnimationListener(new NewsMarginAnimListener(this));
        activity.bottomBar.startAnimation(animation2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
