// Stand-in for the Umeng push notification-click handler, written for this project from its callers.
// The push service calls handleMessage when the user opens a push notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class NotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
    }
}
