/*
 * Watches global layouts of an activity's decor view. It reports the soft keyboard height as the
 * gap between the root view's height and the bottom of the visible window frame.
 */
package com.velmero.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘高度变化
 */
public class KeyboardUtils {

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height, boolean isShow);
    }

    public static void registerListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even a height of 0.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                // e.g. a root height of 1920 and a visible bottom of 1200 give 720, reported as
                // shown. Equal values give 0, reported as hidden.
                int height = decorView.getRootView().getHeight() - frame.bottom;
                // Layouts that leave the gap unchanged are not reported again.
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height, height > 0);
                }
            }
        });
    }
}
