/*
 * Process-wide singleton that holds a CrashReporter and, on init, installs it as the default
 * handler for uncaught exceptions; setReporter must come before init, or a null handler is
 * installed.
 */
package com.velmero.app.crash;

import android.content.Context;

import com.velmero.app.crash.report.mail.CrashReporter;

/**
 * 崩溃邮件服务：把 CrashReporter 设为默认的未捕获异常处理器
 */
public class MailService {

    private static final MailService instance = new MailService();

    private CrashReporter reporter;

    public static MailService getInstance() {
        return instance;
    }

    public MailService setReporter(CrashReporter reporter) {
        this.reporter = reporter;
        return this;
    }

    public void init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(reporter);
    }
}
