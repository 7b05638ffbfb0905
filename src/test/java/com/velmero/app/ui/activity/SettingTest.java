/*
 * Checks the settings entries for about-us and upgrade. The store's upgrade response decides the
 * outcome. By default it offers a newer version, and that dialog's positive button opens the
 * package link with ACTION_VIEW. After setUpgradeVersion(1) the app is reported as current, and
 * while the endpoint fails the toast shows the failure text.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.velmero.app.AppTest;
import com.velmero.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTest {

	@Test
	public void aboutUsAndUpgradeDialog() {
		SettingActivity settings = start(SettingActivity.class);
		settings.findViewById(R.id.ll_setting_aboutus).performClick();
		AboutUsActivity about = follow(AboutUsActivity.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_titlebar_title_text)).getText().toString());

		settings.findViewById(R.id.ll_setting_upgrade).performClick();
		// Any alert is accepted, because in this test only the upgrade check opens one.
		waitFor("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message is the version line and the notes, joined by a newline.
		assertEquals("发现新版本 1.1\n修复已知问题，优化阅读体验。", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://static.newsapp.example/app/newsapp.apk", download.getDataString());
	}

	@Test
	public void upgradeShowsLatestOrTheFailure() {
		store().setUpgradeVersion(1);
		SettingActivity settings = start(SettingActivity.class);
		settings.findViewById(R.id.ll_setting_upgrade).performClick();
		waitFor("latest toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		store().setFailing("upgrade", true);
		settings.findViewById(R.id.ll_setting_upgrade).performClick();
		waitFor("failure toast", () -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
		// No alert dialog was created, so neither the latest-version path nor the failure path
		// opened one.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
