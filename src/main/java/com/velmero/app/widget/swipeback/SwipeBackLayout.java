/*
 * Lets the user drag the content from the left edge to the right, and then either finishes the
 * host Activity or slides the content back. A ViewDragHelper receives touches only while the
 * gesture is enabled, and it captures the child only when the touch started at the left edge. On
 * release, the child's position decides the outcome. The slide back is animated by
 * settleCapturedViewAt together with computeScroll, which keeps requesting redraws until settling
 * ends.
 */
package com.velmero.app.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 从左边缘向右拖动内容，松手时超过一半宽度即结束 Activity，否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean enableGesture = true;

    /**
     * The context must be an Activity, since scrollToFinish casts it to one.
     */
    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** 结束 Activity */
    public void scrollToFinish() {
        ((Activity) getContext()).finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the move and up events coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between 0 and the full width, so it cannot move left of its resting
            // position.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Release speed plays no part: with a width of 1080, a left of 541 finishes and 540
            // slides back.
            if (releasedChild.getLeft() > getWidth() / 2) {
                scrollToFinish();
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
                // Starts the redraw cycle in which computeScroll advances the settle animation.
                invalidate();
            }
        }
    }
}
