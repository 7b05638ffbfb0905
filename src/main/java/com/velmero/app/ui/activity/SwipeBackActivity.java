/*
 * Base activity that adds swipe-to-go-back to title-bar screens. A SwipeHelper is created and
 * attached in onCreate and completed in onPostCreate. It then serves as a fallback for view
 * lookup, as the source of the layout that turns the gesture on or off, and as the means of
 * finishing the activity by scrolling.
 */
package com.velmero.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.velmero.app.widget.swipeback.SwipeBackLayout;
import com.velmero.app.widget.swipeback.SwipeBackUtils;
import com.velmero.app.widget.swipeback.SwipeBackable;
import com.velmero.app.widget.swipeback.SwipeHelper;

/**
 * 可侧滑Activity
 */
public abstract class SwipeBackActivity extends TitleBarActivity implements SwipeBackable{

    private SwipeHelper swipeHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached right after the parent onCreate; onPostCreate and getSwipeBackLayout depend on
        // this helper already existing.
        swipeHelper = new SwipeHelper(this);
        swipeHelper.attach();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views not found in the content view are looked up through the helper; the null check
        // covers lookups made before onCreate assigns it.
        if (v == null && swipeHelper != null) {
            return swipeHelper.findViewById(id);
        }
        return v;
    }

    /**
     * 获取swipeBack布局
     *
     * @return SwipeBackLayout
     */
    @Override public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getLayout();
    }

    /**
     * 设置滑动返回是否可用
     */
    @Override public void setSwipeEnabled(boolean bValue) {
        getSwipeBackLayout().setEnableGesture(bValue);
    }

    /**
     * 滑动返回上一个activity
     */
    @Override public void scrollToFinishActivity() {
        // Prepares the activity for finishing before the layout scrolls it off screen.
        SwipeBackUtils.prepareFinish(this);
        getSwipeBackLayout().scrollToFinish();
    }
}
