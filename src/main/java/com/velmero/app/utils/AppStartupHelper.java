/*
 * Computes AppContext.screenWidthDp once at startup.
 */
package com.velmero.app.utils;

import android.content.Context;

import com.velmero.app.AppContext;

/**
 * 启动时的一次性初始化
 */
public class AppStartupHelper {

    /**
     * 在设置 AppContext.screenWidth（屏幕宽度px）之后调用：screenWidthDp 为屏幕宽度dp
     */
    public static void init(Context context) {
        // Divides pixels by density and truncates the result, e.g. 1080 px at density 2.75 gives
        // 392.7, stored as 392.
        AppContext.screenWidthDp = (int) (AppContext.screenWidth / context.getResources().getDisplayMetrics().density);
    }
}
