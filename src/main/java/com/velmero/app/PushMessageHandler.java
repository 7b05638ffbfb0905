/*
 * Push message handler that decides how an incoming message reaches the user. While the app is in
 * the foreground and NotificationHelper's open count is zero, it turns the message into a Notice
 * and posts it to the top MyActivity's uiHandler. Otherwise the base handler's notification path
 * runs, and getNotification supplies the notification it shows.
 */
package com.velmero.app;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.velmero.app.bean.Notice;
import com.velmero.app.ui.activity.MyActivity;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.kymjs.kjframe.ui.KJActivityStack;

class PushMessageHandler extends UmengMessageHandler {
    final AppContext appContext;

    PushMessageHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {

        if (NotificationHelper.isAppInForeground(AppContext.getInstance()) && NotificationHelper.getOpenCount() == 0) {
            // 应用在前台运行时弹出推送对话框
            Notice notice = NotificationHelper.toNotice(msg);
            Activity topActivity = KJActivityStack.create().topActivity();
            // If conversion yields null, or the top activity is not a live MyActivity, the message
            // is dropped without any notification.
            if (notice != null && topActivity != null && !topActivity.isFinishing()
                    && topActivity instanceof MyActivity) {
                MyActivity activity = (MyActivity) topActivity;
                Message message = new Message();
                message.what = MyActivity.MESSAGE_NOTICE;
                Bundle extars = new Bundle();
                extars.putSerializable("notice", notice);
                message.setData(extars);
                activity.uiHandler.sendMessage(message);
            }
        } else {
            super.dealWithNotificationMessage(context, msg);
        }
        // This is called on both branches, so every message counts toward the open count that
        // gates the foreground path.
        NotificationHelper.incrementOpenCount();
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The title, text and ticker come straight from the message, and auto-cancel removes the
        // notification when it is tapped.
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(msg.title)
                .setContentText(msg.text).setTicker(msg.ticker).setAutoCancel(true);

        return builder.build();

    }
}
