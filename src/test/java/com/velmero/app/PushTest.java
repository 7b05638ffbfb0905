/*
 * Feeds push messages built in the test to the push agent's message and click handlers, then
 * checks what the app does with them. In the foreground a push opens a NoticeDialog, and a push
 * that arrives while one is showing goes to the notification tray instead. In the background, set
 * up by marking the app process as cached, a push only posts a notification. Clicking a
 * notification routes to the news screen or the start screen, and the device token must be saved
 * in the app properties and survive a reload.
 */
package com.velmero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.ui.activity.NewsActivity;
import com.velmero.app.ui.activity.StartActivity;
import com.velmero.app.ui.dialog.NoticeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class PushTest extends AppTest {
	static final String LIVE = "http://m.newsportal.example/live/";

	/**
	 * Fills title, text and ticker, adds the url and news_id extras only when they are given, and
	 * delivers the message at once.
	 */
	static UMessage push(String title, String url, String newsId) {
		UMessage msg = new UMessage();
		msg.title = title;
		msg.text = "正文";
		msg.ticker = title;
		if (url != null) msg.extra.put("url", url);
		if (newsId != null) msg.extra.put("news_id", newsId);
		deliver(msg);
		return msg;
	}

	static void deliver(UMessage msg) {
		Context app = RuntimeEnvironment.getApplication();
		PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, msg);
	}

	static List<Notification> tray() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * The comparison with previous is needed because the latest dialog stays the old one after it
	 * is dismissed.
	 */
	static NoticeDialog noticeAfter(Dialog previous) {
		waitFor("the notice dialog", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog
				&& ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
		return (NoticeDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void inFrontANoticeDialogOpensOrClosesAndASecondPushMeanwhileGoesToTheTray() {
		start(BrowserActivity.class);
		push("直播开始", LIVE, null);
		NoticeDialog first = noticeAfter(null);
		assertEquals("直播开始", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
		push("又一条", null, "101");
		// The second push arrives while the first dialog is showing, so it is posted to the tray.
		assertEquals(1, tray().size());
		first.findViewById(R.id.btn_positiveButton).performClick();
		assertFalse(first.isShowing());
		// The positive button opens the push's url in the browser screen.
		Intent open = nextStarted();
		assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(LIVE, open.getStringExtra(BrowserActivity.EXTRA_URL));

		push("第三条", LIVE, null);
		NoticeDialog third = noticeAfter(first);
		third.findViewById(R.id.btn_negativeButton).performClick();
		assertFalse(third.isShowing());
		// The negative button dismisses the dialog without opening anything, and the tray still
		// holds only the second push.
		assertEquals(0, NotificationHelper.getOpenCount());
		assertEquals(1, tray().size());
	}

	@Test
	public void inBackgroundASystemNotificationIsPosted() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), 1, null);
		// Cached importance makes the app count as being in the background.
		proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(proc));
		start(BrowserActivity.class);
		push("直播开始", LIVE, null);
		// Gives the handler time to post the notification.
		idle(500);
		assertEquals(1, tray().size());
		assertEquals("直播开始", tray().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(ShadowDialog.getLatestDialog() == null);
	}

	@Test
	public void notificationClickOpensItsTarget() {
		Context app = RuntimeEnvironment.getApplication();
		UMessage news = new UMessage();
		news.title = "新闻";
		news.extra.put("news_id", "101");
		news.extra.put("news_type", "2");
		PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, news);
		Intent open = nextStarted();
		assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
		// String extras arrive as ints: news_id 101 and news_type 2.
		assertEquals(101, open.getIntExtra(NewsActivity.EXTRA_NEWS_ID, 0));
		assertEquals(2, open.getIntExtra(NewsActivity.EXTRA_NEWS_TYPE, 0));

		// A message without extras falls back to the start screen.
		PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage());
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void deviceTokenIsSavedInProperties() {
		AppContext ctx = AppContext.getInstance();
		waitFor("the device token", () -> ctx.getProperties().getDeviceToken() != null);
		String token = ctx.getProperties().getDeviceToken();
		// The token must be 32 lowercase hex characters, and reloading the properties must return
		// the same value.
		assertTrue(token, token.matches("[0-9a-f]{32}"));
		ctx.loadProperties();
		assertEquals(token, ctx.getProperties().getDeviceToken());
	}
}
