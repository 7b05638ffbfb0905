/*
 * Tests PayUtils.pay against a BrowserActivity page: the JsCallback must be loaded only when
 * EasyPay reports the order as paid. setPaid is global state, so it is reset after each test.
 */
package com.velmero.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.webview.JsCallback;

import io.github.pridavia.easypay.EasyPay;
import io.github.pridavia.easypay.enums.PayWay;

import org.junit.After;
import org.junit.Test;

public class PayUtilsTest extends AppTest {

	@After
	public void unpay() {
		// Returns EasyPay to unpaid so that a later test does not see this test's paid flag.
		EasyPay.setPaid(false);
	}

	@Test
	public void callbackFiresOnlyWhenPaid() {
		BrowserActivity browser = start(BrowserActivity.class);
		WebView web = (WebView) browser.findViewById(R.id.browser_webview);
		String page = shadowOf(web).getLastLoadedUrl();
		// While unpaid, nothing new is loaded into the page, even after a 1000 ms idle.
		PayUtils.pay(browser, "T6-1", PayWay.weixin, "会员", 9.9, "一月", null, new JsCallback(web, "AJI", 2));
		idle(1000);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		EasyPay.setPaid(true);
		PayUtils.pay(browser, "T6-2", PayWay.alipay, "会员", 9.9, "一月", null, new JsCallback(web, "AJI", 3));
		idle(100);
		// A paid order answers callback id 3 with no payload: "callback(3, 0 )".
		assertEquals("javascript:AJI.callback(3, 0 );", shadowOf(web).getLastLoadedUrl());
	}
}
