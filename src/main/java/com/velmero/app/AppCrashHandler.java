/*
 * Handles an uncaught exception by offering the user an exit dialog on the top activity when it
 * can, then handing the crash to the base CrashReporter. It kills the process afterwards when the
 * crashed thread was the main one.
 */
package com.velmero.app;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.velmero.app.crash.report.mail.CrashReporter;
import com.velmero.app.utils.DialogUtils;

import org.kymjs.kjframe.ui.KJActivityStack;

class AppCrashHandler extends CrashReporter {

    final AppContext appContext;

    AppCrashHandler(AppContext appContext, Context context) {
        super(context);
        this.appContext = appContext;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        final Activity activity = KJActivityStack.create().topActivity();
        // A dead UI thread can show no dialog, so the process ends once the report is sent.
        boolean uiThreadDead = thread == Looper.getMainLooper().getThread();
        // Besides the UI-thread check, a dialog appears only for an activity that exists and is
        // not finishing, and runOnUiThread moves the dialog onto the main thread from the crashing
        // one.
        if (activity != null && !activity.isFinishing() && !uiThreadDead) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.newConfirmDialog(activity,
                            "系统发生异常，准备退出！", new CrashExitListener(AppCrashHandler.this, activity)).show();
                }
            });
        }
        super.uncaughtException(thread, ex);
        if (uiThreadDead) {
            Process.killProcess(Process.myPid());
        }
    }
}
