/*
 * Drives the lottery packet screen end to end and checks its dialogs, toasts and views against the
 * requests and awards that the test store records. Each logged-in test opens PacketActivity
 * through BrowserActivity.openPacket and first waits for the retry dialog that appears right after
 * opening. retryDialogAfter takes the dialog seen before, so a newly shown retry dialog can be
 * told apart from the old one. Draws are started directly with drawHelper.drawLottery, and their
 * results are read from the store's award list for user 10001.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.velmero.app.AppTest;
import com.velmero.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PacketTest extends AppTest {
	/**
	 * Endpoint path used both to count draw requests in the store and to make them fail.
	 */
	static final String DRAW = "choujiang/luckdraw_handle";

	PacketActivity openPacket() {
		// The seeded user is logged in first, because guestIsSentToLoginFirst shows that a guest
		// is sent to LoginActivity instead of the packet.
		logInSeededUser();
		BrowserActivity host = start(BrowserActivity.class);
		host.openPacket(host, 1, "新春红包", "http://m.newsportal.example/101.html", "", 101, 1);
		return follow(PacketActivity.class);
	}

	static AlertDialog retryDialogAfter(AlertDialog previous) {
		// The identity check matters: after a retry click the old dialog can still be the latest
		// one, so the wait holds until a different showing dialog carries the retry message.
		// Passing null accepts the first such dialog.
		waitFor("the retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != previous
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& "网络不给力，请重试".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void infoFailsWithRetryDialogThenDrawShowsPrizeUntilChancesEndAndCloseFinishes() {
		PacketActivity packet = openPacket();
		AlertDialog retry = retryDialogAfter(null);
		// Once the failure dialog is up, no ProgressDialog may still be showing.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse("the loading dialog stays after the failure", shown instanceof ProgressDialog && shown.isShowing());
		}
		// Retrying the info request fails again and brings up a fresh dialog, and retrying never
		// sends a draw request.
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		retryDialogAfter(retry);
		assertTrue(store().calls(DRAW).isEmpty());

		// A draw still works after the failed info request; the first award stored for 10001
		// supplies both the name and the packet_prize_1 image.
		packet.drawHelper.drawLottery();
		waitFor("the prize", () -> packet.resultPanel.getVisibility() == View.VISIBLE);
		String prize = store().awards("10001").get(0).get("award_name").getAsString();
		assertEquals(prize, packet.prizeNameView.getText().toString());
		assertEquals(R.drawable.packet_prize_1, shadowOf(packet.prizeImage.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, packet.prizeImage.getVisibility());

		// The second draw switches the image to packet_prize_2. The third draw gets the server's
		// out-of-chances message, so exactly two awards are stored.
		packet.drawHelper.drawLottery();
		waitFor("the second prize", () -> shadowOf(packet.prizeImage.getDrawable()).getCreatedFromResId() == R.drawable.packet_prize_2);
		packet.drawHelper.drawLottery();
		waitFor("the server's message", () -> "今天的抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, store().awards("10001").size());

		packet.closeButton.performClick();
		assertTrue(packet.isFinishing());
	}

	@Test
	public void failedDrawRetriesTheDraw() {
		PacketActivity packet = openPacket();
		AlertDialog info = retryDialogAfter(null);
		// With draws failing, the retry dialog that follows the info dialog belongs to the draw.
		store().setFailing(DRAW, true);
		packet.drawHelper.drawLottery();
		AlertDialog retry = retryDialogAfter(info);
		// The failure is cleared before the click so that the retried draw succeeds; one stored
		// award means the failed attempt stored none.
		store().setFailing(DRAW, false);
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the prize", () -> packet.resultPanel.getVisibility() == View.VISIBLE);
		assertEquals(1, store().awards("10001").size());
	}

	@Test
	public void guestIsSentToLoginFirst() {
		// No user is logged in here, so openPacket starts LoginActivity. The request carries
		// PacketActivity's canonical name as the callback and a bundle holding packetId 1, the
		// second argument of openPacket.
		BrowserActivity host = start(BrowserActivity.class);
		host.openPacket(host, 1, "新春红包", "", "", 101, 1);
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(PacketActivity.class.getCanonicalName(), login.getStringExtra(LoginActivity.CALLBACK_NAME_KEY));
		assertEquals(1, login.getBundleExtra("bundle").getInt("packetId"));
	}
}
