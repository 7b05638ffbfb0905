/*
 * Tests ShareHelper.share. It shows a ShareDialog, and each of its five buttons shares to one
 * platform and closes the dialog. The recorder stands in for the dialog's listener, so every
 * answer lands in answers: the platform name on success or cancel, the error text on failure. An
 * empty title keeps the dialog open and starts no share.
 */
package com.velmero.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.ui.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareHelperTest extends AppTest {

	@Test
	public void eachDialogButtonSharesToItsPlatform() {
		BrowserActivity browser = start(BrowserActivity.class);
		List<String> answers = new ArrayList<>();
		// Records one string per answer so the order across the five shares can be checked.
		PlatformActionListener recorder = new PlatformActionListener() {
			public void onComplete(Platform p, int action, HashMap<String, Object> res) { answers.add(p.getName()); }
			public void onError(Platform p, int action, Throwable t) { answers.add(t.getMessage()); }
			public void onCancel(Platform p, int action) { answers.add(p.getName()); }
		};
		int[] buttons = {R.id.ly_share_qq, R.id.ly_share_qzone, R.id.ly_share_sina_weibo, R.id.ly_share_weichat,
				R.id.ly_share_weichat_circle};
		for (int button : buttons) {
			// A new dialog is opened for each button, since every click closes it.
			ShareHelper.share(browser, "城市新区规划正式发布", "http://m.newsportal.example/101.html", "", 101, 1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
			// The listener is set after share() because the dialog is created inside it.
			ReflectionHelpers.setField(dialog, "platformListener", recorder);
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
		// Lets answers posted to the main looper run before the list is checked.
		idle(100);
		// One error per button, in the order of the buttons array.
		assertEquals(Arrays.asList("QQ 客户端未安装", "QZone 客户端未安装", "SinaWeibo 客户端未安装",
				"Wechat 客户端未安装", "WechatMoments 客户端未安装"), answers);

		ShareHelper.share(browser, "", "http://m.newsportal.example/101.html", "", 101, 1);
		Dialog empty = ShadowDialog.getLatestDialog();
		ReflectionHelpers.setField(empty, "platformListener", recorder);
		empty.findViewById(R.id.ly_share_qq).performClick();
		idle(100);
		assertTrue(empty.isShowing());
		// The count is still 5, so the click with an empty title started no share.
		assertEquals(5, answers.size());
	}
}
