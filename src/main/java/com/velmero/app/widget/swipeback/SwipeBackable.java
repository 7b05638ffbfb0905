/*
 * Lets an Activity hand out its swipe-back layout, toggle the gesture, and finish.
 */
package com.velmero.app.widget.swipeback;

/**
 * 可侧滑返回的 Activity。
 */
public interface SwipeBackable {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeEnabled(boolean enabled);

    void scrollToFinishActivity();
}
