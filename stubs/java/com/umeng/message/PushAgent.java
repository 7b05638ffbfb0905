// Stand-in for the Umeng push service entry (PushAgent), written for this project from its callers.
// A per-process singleton that keeps the handlers it is given; register() hands the callback a device
// token made on this device (MD5 hex of ANDROID_ID + package name). A push is delivered by calling
// getMessageHandler().dealWithNotificationMessage(...), as the service would.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private UmengMessageHandler messageHandler;
    private NotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(NotificationClickHandler handler) {
        clickHandler = handler;
    }

    public NotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }

    public void register(final RegisterCallback callback) {
        final String token = deviceToken();
        // This always succeeds on the next main-looper turn and never calls onFailure, whereas the
        // Umeng service gets the token from its servers and can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    private String deviceToken() {
        String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + context.getPackageName();
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
