/*
 * Finishes the bottom-bar switch started by NewsSwitchAnimListener. When the slide-in animation
 * ends it applies the parent's bottomMargin to the web view and, if the bar now shown is
 * bottomBarKeyboard, makes reviewInput focusable and gives it focus.
 */
package com.velmero.app.ui.activity;

import android.view.ViewGroup;
import android.view.animation.Animation;

class NewsMarginAnimListener implements Animation.AnimationListener {

    final NewsSwitchAnimListener parent;

    NewsMarginAnimListener(NewsSwitchAnimListener parent){
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The changed params are passed back through setLayoutParams so the new bottom margin
        // takes effect on the web view.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.activity.webView.getLayoutParams();
        params.bottomMargin = parent.bottomMargin;
        parent.activity.webView.setLayoutParams(params);
        if (parent.toView.getId() == parent.activity.bottomBarKeyboard.getId()) {
            // Focus goes to the review input only when switching to the keyboard bar.
            parent.activity.reviewInput.setFocusableInTouchMode(true);
            parent.activity.reviewInput.setFocusable(true);
            parent.activity.reviewInput.requestFocus();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
