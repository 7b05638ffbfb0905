/*
 * Static helpers for push messages: a foreground check against the running processes, a
 * process-wide counter of opened notice dialogs that callers bump and reset, and conversion of a
 * Umeng message into a Notice.
 */
package com.velmero.app;

import android.app.ActivityManager;
import android.content.Context;

import com.velmero.app.bean.Notice;
import com.umeng.message.entity.UMessage;

import org.kymjs.kjframe.utils.StringUtils;

import java.util.List;

/**
 * 推送通知工具：前台判断、弹出次数、UMessage 转 Notice
 */
public class NotificationHelper {

    /**
     * Shared by every caller in the process and set back to 0 once a push has been handled.
     */
    private static int openCount = 0;

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // The first process whose name matches the package decides; if none matches,
                    // or the list is null, the result is false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static int getOpenCount() {
        return openCount;
    }

    public static void incrementOpenCount() {
        openCount++;
    }

    /**
     * 推送已被处理（对话框关闭或打开、通知被点击）后清零，下一条推送才会再弹出对话框
     */
    public static void resetOpenCount() {
        openCount = 0;
    }

    /**
     * 没有标题和内容时返回null；extra 中的 url、news_id、news_type 为打开目标
     */
    public static Notice toNotice(UMessage msg) {
        if (StringUtils.isEmpty(msg.title) && StringUtils.isEmpty(msg.text)) {
            return null;
        }
        return new Notice(msg.title, msg.text, msg.extra.get("url"),
                toInt(msg.extra.get("news_id")), toInt(msg.extra.get("news_type")));
    }

    private static int toInt(String value) {
        try {
            // A missing or non-numeric extra, such as null or "abc", becomes 0, which callers read
            // as no news id.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
