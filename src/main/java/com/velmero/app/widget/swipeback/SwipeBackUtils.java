package com.velmero.app.widget.swipeback;

import android.app.Activity;

/**
 * 侧滑返回的工具方法。
 */
public class SwipeBackUtils {

    /**
     * 结束前的准备。什么也不做：SwipeBackLayout 直接结束 Activity，无需先把窗口转成半透明。
     */
    public static void prepareFinish(Activity activity) {
    }
}
