/*
 * Finishes the second stage of the bottom-bar swap that ViewSwitchAnimListener starts. When the
 * slide-in animation ends, it restores the web view's bottom margin from its owner. If the bar now
 * shown is the keyboard bar, it also moves focus to the review input.
 */
package com.velmero.app.ui.activity;

import android.view.ViewGroup;
import android.view.animation.Animation;

class AnimEndMarginListener implements Animation.AnimationListener {
        final ViewSwitchAnimListener owner;

        AnimEndMarginListener(ViewSwitchAnimListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // The cast throws ClassCastException if the web view's layout params are not
            // MarginLayoutParams. setLayoutParams is called again so that the changed margin is
            // applied.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) owner.activity.webView.getLayoutParams();
            mlp.bottomMargin = owner.bottomMargin;
            owner.activity.webView.setLayoutParams(mlp);
            // Focus the comment field once the comment input bar has slid in
            if (owner.showView.getId() == owner.activity.bottomBarKeyboard.getId()) {
                // The focusable flags are set before requestFocus, because requestFocus has no
                // effect on a view that cannot take focus.
                owner.activity.reviewInput.setFocusableInTouchMode(true);
                owner.activity.reviewInput.setFocusable(true);
                owner.activity.reviewInput.requestFocus();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }
