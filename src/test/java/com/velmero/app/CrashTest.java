/*
 * Fires the app's default uncaught-exception handler and checks three outcomes. With screens up
 * and a crash off the UI thread, an exit dialog appears; confirming it finishes every activity and
 * mails one report without killing the process. A crash on the UI thread mails the report and
 * kills the process without showing a dialog. With no screen up, or only a finishing one, the
 * report is mailed and no dialog shows.
 */
package com.velmero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.velmero.app.ui.activity.BrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import backend.SmtpServer;

public class CrashTest extends AppTest {

	/**
	 * Calls the handler directly on the current thread, so the mailed stack trace names this
	 * method.
	 */
	static void crash() {
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
	}

	@Test
	public void withAScreenUpTheExitDialogExitsTheAppAndTheReportIsMailed() throws InterruptedException {
		Activity below = start(BrowserActivity.class);
		Activity top = start(BrowserActivity.class);
		Thread worker = new Thread(CrashTest::crash);
		worker.start();
		// Joining ensures the handler has run before the main looper is advanced to show the
		// dialog.
		worker.join();
		waitFor("the exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统发生异常，准备退出！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the finish calls posted by the click run.
		idle(100);
		assertTrue(below.isFinishing() && top.isFinishing());
		assertEquals(1, SmtpServer.messages().size());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void onTheDeadUiThreadTheReportIsMailedAndTheProcessEnds() {
		start(BrowserActivity.class);
		crash();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		waitFor("the crash mail", () -> SmtpServer.messages().size() == 1);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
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
