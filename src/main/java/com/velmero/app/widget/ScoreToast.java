/*
 * Shows a short toast through the application context, e.g. show("签到", 5) displays "签到 +5积分".
 */
package com.velmero.app.widget;

import android.widget.Toast;

import com.velmero.app.AppContext;

/**
 * 获得积分的提示。
 */
public class ScoreToast {

    public static void show(String action, int score) {
        Toast.makeText(AppContext.getInstance(), action + " +" + score + "积分", Toast.LENGTH_SHORT).show();
    }
}
