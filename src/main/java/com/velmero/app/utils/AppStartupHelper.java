package com.velmero.app.utils;

import android.content.Context;

import com.velmero.app.AppContext;

/**
 * 启动时的一次性初始化
 */
public class AppStartupHelper {

    /**
     * 在设置 AppContext.pageSize（屏幕宽度px）之后调用：retryCount 为屏幕宽度dp
     */
    public static void init(Context context) {
        AppContext.retryCount = (int) (AppContext.pageSize / context.getResources().getDisplayMetrics().density);
    }
}
