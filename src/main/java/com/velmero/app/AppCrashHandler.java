package com.velmero.app;

import android.app.Activity;
import android.content.Context;

import com.velmero.app.crash.report.mail.CrashReporter;
import com.velmero.app.utils.DialogUtils;

import org.kymjs.kjframe.ui.f;

class AppCrashHandler extends CrashReporter {

    final AppContext appContext;

    AppCrashHandler(AppContext appContext, Context context) {
        super(context);
        this.appContext = appContext;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Activity activity = f.a().c();
        if (activity != null && !activity.isFinishing()) {
            DialogUtils.newConfirmDialog(activity,
                    "系统发生异常，准备退出！", new CrashExitListener(this, activity)).show();
        } else {
            super.uncaughtException(thread, ex);
        }
    }
}
