// Stand-in for the Umeng push message handler, written for this project from its callers.
// The push service hands each notification message to dealWithNotificationMessage; by default it posts
// getNotification(...) through NotificationManager.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static int lastId;

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++lastId, getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker)
                .setAutoCancel(true).build();
    }
}
