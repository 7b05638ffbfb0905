/*
 * Click listener for the crash dialog that ends the app through KJActivityStack.appExit, using the
 * activity it was created with.
 */
package com.velmero.app;

import android.app.Activity;
import android.content.DialogInterface;

import org.kymjs.kjframe.ui.KJActivityStack;

class CrashExitListener implements DialogInterface.OnClickListener {
    final AppCrashHandler crashHandler;
    final Activity activity;

    CrashExitListener(AppCrashHandler crashHandler, Activity activity) {
        this.crashHandler = crashHandler;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs for any button, whatever value which has.
        KJActivityStack.create().appExit(activity);
    }
}
