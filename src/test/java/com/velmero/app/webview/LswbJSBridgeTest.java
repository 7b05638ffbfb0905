/*
 * Tests LswbJSBridge's two static entry points. call(web, name) runs window actions that take no
 * data, and invoke(web, method, json, callback) runs data methods whose answers are loaded as AJI
 * callbacks, either {"info":...,"code":0} or {"code":-1,"msg":...}.
 */
package com.velmero.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.ui.activity.ImagePreviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LswbJSBridgeTest extends AppTest {
	private BrowserActivity browser;
	private WebView web;

	@Before
	public void openBrowser() {
		browser = start(BrowserActivity.class);
		web = (WebView) browser.findViewById(R.id.browser_webview);
	}

	/**
	 * Always uses callback id 0, idles 100 ms and returns the last loaded URL, which holds the
	 * answer when one was sent.
	 */
	private String invoke(String method, String data) throws Exception {
		LswbJSBridge.invoke(web, method, new JSONObject(data), new JsCallback(web, "AJI", 0));
		idle(100);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void callDispatchesWindowMethods() {
		// This WebView has the browser as its context but is not part of its layout. closeWindow
		// through it must leave the browser running.
		LswbJSBridge.call(new WebView(browser), "closeWindow");
		assertFalse(browser.isFinishing());
		// These action names differ from the AJI ones: hide/showTitleBar and
		// disable/enableSwipBack. The margin and touch results are checked the same way.
		LswbJSBridge.call(web, "hideTitleBar");
		assertEquals(0, ((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);
		LswbJSBridge.call(web, "showTitleBar");
		assertEquals((int) browser.getResources().getDimension(R.dimen.titlebar_height),
				((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		LswbJSBridge.call(web, "disableSwipBack");
		assertFalse(browser.getSwipeBackLayout().onTouchEvent(down));
		LswbJSBridge.call(web, "enableSwipBack");
		assertTrue(browser.getSwipeBackLayout().onTouchEvent(down));
		LswbJSBridge.call(web, "closeWindow");
		assertTrue(browser.isFinishing());
	}

	@Test
	public void invokeDispatchesDataMethods() throws Exception {
		Settings.Secure.putString(browser.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// A fixed ANDROID_ID and no active network give getDeviceId and getNetworkType known
		// answers, "9774d56d682e549c" and "fail".
		shadowOf((ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// contains is used because the answer sits inside a javascript:AJI.callback(...) URL.
		assertTrue(invoke("getPlatform", "{}").contains("{\"info\":\"android\",\"code\":0"));
		assertTrue(invoke("getDeviceId", "{}").contains("{\"info\":\"9774d56d682e549c\",\"code\":0"));
		assertTrue(invoke("getVersion", "{}").contains("{\"info\":\"1.0\",\"code\":0"));
		assertTrue(invoke("getNetworkType", "{}").contains("{\"info\":\"fail\",\"code\":0"));
		assertTrue(invoke("getUserInfo", "{}").contains("{\"code\":-1,\"msg\":\"用户尚未登录\""));
		assertTrue(invoke("share", "{\"title\":\"t\",\"imgUrl\":\"\",\"link\":\"http://a.example/\",\"desc\":\"d\","
				+ "\"platform\":\"QZone\"}").contains("\"msg\":\"分享失败: QZone 客户端未安装\""));
		// An unknown platform gives a toast. Its callback is not checked.
		invoke("share", "{\"title\":\"t\",\"imgUrl\":\"\",\"link\":\"l\",\"desc\":\"d\",\"platform\":\"Facebook\"}");
		assertEquals("未找到指定的分享平台", ShadowToast.getTextOfLatestToast());
		invoke("toast", "{\"time\":\"long\",\"message\":\"长提示\"}");
		assertEquals("长提示", ShadowToast.getTextOfLatestToast());
		invoke("alert", "{\"message\":\"提示\"}");
		assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		invoke("showImagePreview", "{\"curImgId\":0,\"srcList\":[\"http://a.example/1.jpg\"]}");
		Intent preview = nextStarted();
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		// Nobody is logged in, so logout answers the same "not logged in" message as getUserInfo.
		assertTrue(invoke("userLogout", "{}").contains("{\"code\":-1,\"msg\":\"用户尚未登录\""));
		LswbJSBridge.invoke(web, "userLogin", new JSONObject("{\"username\":\"13800000001\",\"password\":\"123456\"}"),
				new JsCallback(web, "AJI", 1));
		waitFor("the login failure", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:AJI.callback(1, 0 ,{\"code\":-1,"));
		assertTrue(store().calls("user/login").isEmpty());
	}
}
