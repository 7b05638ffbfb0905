package com.velmero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velmero.app.ui.activity.BrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.SmtpServer;

public class CrashTest extends AppTest {

	static void crash() {
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
	}

	@Test
	public void withAScreenUpTheExitDialogExitsTheApp() {
		Activity below = start(BrowserActivity.class);
		Activity top = start(BrowserActivity.class);
		crash();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统发生异常，准备退出！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(below.isFinishing() && top.isFinishing());
		assertTrue(SmtpServer.messages().isEmpty());
	}

	@Test
	public void withNoScreenUpOrAFinishingOneTheReportIsMailed() {
		crash();
		waitFor("the crash mail", () -> SmtpServer.messages().size() == 1);
		String mail = SmtpServer.messages().get(0);
		assertTrue(mail, mail.contains("java.lang.IllegalStateException: boom")
				&& mail.contains("at com.velmero.app.CrashTest.crash"));

		start(BrowserActivity.class).finish();
		crash();
		waitFor("the second crash mail", () -> SmtpServer.messages().size() == 2);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
