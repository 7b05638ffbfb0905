/*
 * Moves the window background onto the Activity's content and wraps that content in a
 * SwipeBackLayout, so the dragged content carries its own background. attach must run before
 * onPostCreate, which needs both the saved background and the layout that attach creates.
 */
package com.velmero.app.widget.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把 Activity 的内容包进 SwipeBackLayout。
 */
public class SwipeHelper {

    private final Activity activity;
    private SwipeBackLayout layout;
    private Drawable windowBackground;

    public SwipeHelper(Activity activity) {
        this.activity = activity;
    }

    /** 在 onCreate 中调用：窗口背景改为透明（原背景移到内容上），并创建侧滑布局 */
    public void attach() {
        // Read before the transparent drawable replaces it.
        windowBackground = activity.getWindow().getDecorView().getBackground();
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout = new SwipeBackLayout(activity);
    }

    /** 在 onPostCreate 中调用：用侧滑布局包住 DecorView 的内容 */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The view has to leave the decor before another parent can take it.
        decor.removeView(content);
        content.setBackground(windowBackground);
        layout.addView(content);
        decor.addView(layout);
    }

    public View findViewById(int id) {
        return layout.findViewById(id);
    }

    public SwipeBackLayout getLayout() {
        return layout;
    }
}
