/*
 * Setters fill the sender, recipient, password and fallback host and port; uncaughtException then
 * builds an SMTP session from them and mails the text produced by buildReport. Errors inside the
 * message building and sending step are logged rather than rethrown.
 */
package com.velmero.app.crash.report.mail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * 未捕获异常时把崩溃报告（版本、设备、堆栈）用邮件发出。
 * JVM 设置 mail.smtp.host / mail.smtp.port 时改用该服务器；465 端口使用 SSL。
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private String sender;
    private String recipient;
    private String password;
    private String host;
    private String port;

    public CrashReporter(Context context) {
        this.context = context;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String mailHost = System.getProperty("mail.smtp.host", host);
        String mailPort = System.getProperty("mail.smtp.port", port);
        // Only port 465 turns on SSL, and login is used only with SSL and a non-empty password;
        // port 587 with a password still sends without login.
        boolean ssl = "465".equals(mailPort);
        boolean auth = ssl && password != null && password.length() > 0;
        Properties props = new Properties();
        props.put("mail.smtp.host", mailHost);
        props.put("mail.smtp.port", mailPort);
        props.put("mail.smtp.auth", String.valueOf(auth));
        if (ssl) {
            props.put("mail.smtp.ssl.enable", "true");
        }
        try {
            // The session is built fresh from these props with no authenticator; login, when
            // needed, goes through Transport.send with the sender and password.
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress(sender));
            // InternetAddress.parse accepts a comma-separated list, so recipient may name several
            // addresses.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
            message.setSubject("Crash report: " + context.getPackageName(), "UTF-8");
            message.setText(buildReport(thread, ex), "UTF-8");
            if (auth) {
                Transport.send(message, sender, password);
            } else {
                Transport.send(message);
            }
        } catch (Exception e) {
            Log.e("CrashReporter", "crash mail not sent", e);
        }
    }

    private String buildReport(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        try {
            // If the package lookup fails, the header falls back to the package name alone.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            out.println("App: " + context.getPackageName() + " " + info.versionName + " (" + info.versionCode + ")");
        } catch (Exception e) {
            out.println("App: " + context.getPackageName());
        }
        out.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")");
        out.println("Thread: " + thread.getName());
        out.println();
        // printStackTrace writes the cause chain too, and flush pushes it into the StringWriter
        // before it is read.
        ex.printStackTrace(out);
        out.flush();
        return writer.toString();
    }
}
