/*
 * Tests the AJI prompt bridge of BrowserActivity. Each call sends onJsPrompt a JSON message naming
 * the object, method, argument types and arguments. A synchronous answer comes back as
 * {"code":...,"result":...}, and answers for "function" arguments are loaded later as
 * javascript:AJI.callback(id, 0 ,json). Covered are device facts, screen actions, the user
 * session, activity launches, sharing, pay, a named list store, and how the bridge matches methods
 * by name and types.
 */
package com.velmero.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.velmero.app.AppContext;
import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.ui.activity.ImagePreviewActivity;
import com.velmero.app.ui.activity.LoginActivity;
import com.velmero.app.ui.activity.MemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CommonAJITest extends AppTest {
	private BrowserActivity browser;
	private WebView web;
	/**
	 * The client installed on the WebView, cast to BaseWebChromeClient so the tests can call
	 * onJsPrompt and onProgressChanged directly.
	 */
	private BaseWebChromeClient chrome;

	@Before
	public void openBrowser() {
		browser = start(BrowserActivity.class);
		web = (WebView) browser.findViewById(R.id.browser_webview);
		chrome = (BaseWebChromeClient) shadowOf(web).getWebChromeClient();
	}

	/**
	 * types holds quoted type names and args holds JSON literals, in the same order. For example,
	 * call("toast", "\"string\"", "\"hi\"") sends
	 * {"obj":"AJI","method":"toast","types":["string"],"args":["hi"]}.
	 */
	private String call(String method, String types, String args) {
		JsPromptResult result = new JsPromptResult(r -> { });
		chrome.onJsPrompt(web, "http://m.newsportal.example/", "{\"obj\":\"AJI\",\"method\":\"" + method
				+ "\",\"types\":[" + types + "],\"args\":[" + args + "]}", "", result);
		return result.getStringResult();
	}

	private String lastUrl() {
		// Idles first so that an answer queued for the page has been loaded before the URL is
		// read.
		idle(100);
		return shadowOf(web).getLastLoadedUrl();
	}


	@Test
	public void answersDeviceFacts() {
		assertEquals("{\"code\":200,\"result\":\"android\"}", call("getPlatform", "", ""));
		Settings.Secure.putString(browser.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("{\"code\":200,\"result\":\"9774d56d682e549c\"}", call("getDeviceId", "", ""));
		assertEquals("{\"code\":200,\"result\":\"1.0\"}", call("getVersion", "", ""));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// ShadowNetworkInfo.newInstance takes no type name, so "WIFI" is set by reflection. The
		// bridge is expected to answer it in lower case.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager connectivity = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		assertEquals("{\"code\":200,\"result\":\"wifi\"}", call("getNetworkType", "", ""));
		// With no active network, the answer is "fail" rather than an error code.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("{\"code\":200,\"result\":\"fail\"}", call("getNetworkType", "", ""));
		assertEquals("{\"code\":200,\"result\":\"alipay\"}", call("getCanUsedPayType", "", ""));
	}

	@Test
	public void actsOnTheScreen() {
		call("toast", "\"string\"", "\"你好\"");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		assertEquals("{\"code\":200,\"result\":null}", call("alert", "\"string\"", "\"提示\""));
		assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Hiding the title bar drops the WebView's top margin to 0; showing it restores
		// titlebar_height.
		call("setWindowTitleBar", "\"boolean\"", "false");
		assertEquals(0, ((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);
		call("setWindowTitleBar", "\"boolean\"", "true");
		assertEquals((int) browser.getResources().getDimension(R.dimen.titlebar_height),
				((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);
		// A single ACTION_DOWN event. The swipe-back layout consumes it only while swipe back is
		// enabled.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		call("setWindowSwipBack", "\"boolean\"", "false");
		assertFalse(browser.getSwipeBackLayout().onTouchEvent(down));
		call("setWindowSwipBack", "\"boolean\"", "true");
		assertTrue(browser.getSwipeBackLayout().onTouchEvent(down));
		call("closeWindow", "", "");
		assertTrue(browser.isFinishing());
	}

	@Test
	public void userInfoLogoutAndLogin() {
		// Logged out, getUserID answers "" at once, while getUserInfo and userLogout answer code
		// -1 through callbacks 0 and 1.
		assertEquals("{\"code\":200,\"result\":\"\"}", call("getUserID", "", ""));
		call("getUserInfo", "\"function\"", "0");
		assertTrue(lastUrl(), lastUrl().startsWith("javascript:AJI.callback(0, 0 ,{\"code\":-1,"));
		call("userLogout", "\"function\"", "1");
		assertTrue(lastUrl().startsWith("javascript:AJI.callback(1, 0 ,{\"code\":-1,"));
		logInSeededUser();
		assertEquals("{\"code\":200,\"result\":\"10001\"}", call("getUserID", "", ""));
		call("getUserInfo", "\"function\"", "2");
		assertTrue(lastUrl(), lastUrl().contains("\"user_id\":\"10001\",\"nick_name\":\"测试用户\""));
		call("userLogout", "\"function\"", "3");
		// Logged in, userLogout answers code 0 and leaves AppContext logged out.
		assertTrue(lastUrl().startsWith("javascript:AJI.callback(3, 0 ,{\"code\":0,\"msg\":\"退出登录成功\""));
		assertFalse(AppContext.getInstance().isLoggedIn());
		// Callback id 4 lets the wait tell this answer apart from the earlier ones. No user/login
		// call is expected to reach the store.
		call("userLogin", "\"string\",\"string\",\"function\"", "\"13800000001\",\"123456\",4");
		waitFor("the login failure", () -> lastUrl().startsWith("javascript:AJI.callback(4, 0 ,{\"code\":-1,"));
		assertFalse(AppContext.getInstance().isLoggedIn());
		assertTrue(store().calls("user/login").isEmpty());
	}

	@Test
	public void userCenterAnswersOnReturn() {
		// Logged out, openUserCenter opens LoginActivity with request code 7, and after it logs in
		// it opens MemberActivity. The callback fires with no payload whatever the result code,
		// RESULT_OK or RESULT_CANCELED.
		call("openUserCenter", "\"function\"", "5");
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(7, shadowOf(browser).getNextStartedActivityForResult().requestCode);
		shadowOf(browser).receiveResult(login, android.app.Activity.RESULT_OK, null);
		assertEquals("javascript:AJI.callback(5, 0 );", lastUrl());
		logInSeededUser();
		call("openUserCenter", "\"function\"", "6");
		Intent member = nextStarted();
		assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
		shadowOf(browser).receiveResult(member, android.app.Activity.RESULT_CANCELED, null);
		assertEquals("javascript:AJI.callback(6, 0 );", lastUrl());
	}

	@Test
	public void previewShareQqAndPay() {
		// The number argument 1 is the start index, and the array's two URLs reach the preview as
		// a two-entry extra.
		call("showImagePreview", "\"number\",\"array\"", "1,[\"http://a.example/1.jpg\",\"http://a.example/2.jpg\"]");
		Intent preview = nextStarted();
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(2, preview.getStringArrayExtra(ImagePreviewActivity.IMAGES_KEY).length);
		// The QQ share fails, and callback 0 carries code -1 with score 0 and id 0.
		call("share", "\"string\",\"string\",\"string\",\"string\",\"string\",\"function\"",
				"\"QQ\",\"标题\",\"描述\",\"http://a.example/1.jpg\",\"http://a.example/\",0");
		assertEquals("javascript:AJI.callback(0, 0 ,{\"code\":-1,\"msg\":\"分享失败: QQ 客户端未安装\","
				+ "\"score\":0,\"id\":0});", lastUrl());
		call("chatToQQ", "\"string\"", "\"10086\"");
		Intent chat = nextStarted();
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		assertEquals("10086", chat.getDataString());
		// The "bank" call still answers 200 with a null result and only shows a toast. The 1000 ms
		// idle ends with the share's callback 0 still the last URL, so neither pay call (ids 1 and
		// 2) has answered by then.
		call("pay", "\"string\",\"object\",\"function\"", "\"alipay\",{\"subject\":\"会员\",\"detail\":\"一月\"},1");
		assertEquals("{\"code\":200,\"result\":null}", call("pay", "\"string\",\"object\",\"function\"",
				"\"bank\",{},2"));
		assertEquals("错误的支付方式", ShadowToast.getTextOfLatestToast());
		idle(1000);
		assertTrue(lastUrl().startsWith("javascript:AJI.callback(0,"));
	}

	@Test
	public void arrayStore() {
		// The list is keyed by the name "t6". Pushing a and then b gives a count of 2, and pop
		// returns the last one pushed, b. After a clear the count is 0 and pop gives null.
		call("arrayPush", "\"string\",\"string\"", "\"t6\",\"a\"");
		call("arrayPush", "\"string\",\"string\"", "\"t6\",\"b\"");
		assertEquals("{\"code\":200,\"result\":2}", call("arrayCount", "\"string\"", "\"t6\""));
		assertEquals("{\"code\":200,\"result\":\"b\"}", call("arrayPop", "\"string\"", "\"t6\""));
		call("arrayClear", "\"string\"", "\"t6\"");
		assertEquals("{\"code\":200,\"result\":0}", call("arrayCount", "\"string\"", "\"t6\""));
		assertEquals("{\"code\":200,\"result\":null}", call("arrayPop", "\"string\"", "\"t6\""));
	}

	@Test
	public void bridgeRefusesAndPicksOverloads() {
		String page = shadowOf(web).getLastLoadedUrl();
		// Nothing is injected at 10% progress. At 100% the page gets a javascript: URL that
		// defines AJI, with one stub per bridge method, each routed through o.__call.
		chrome.onProgressChanged(web, 10);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		chrome.onProgressChanged(web, 100);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:(function(){var n=\"AJI\""));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("o.getNetBean=function(){return o.__call('getNetBean',arguments);};"));
		assertEquals("{\"code\":500,\"result\":\"method not found: nothing\"}", call("nothing", "", ""));
		// A method is found by its name together with its argument types, so getPlatform with one
		// string, or toast with an object, gets a 500 "method not found".
		assertEquals("{\"code\":500,\"result\":\"method not found: getPlatform\"}",
				call("getPlatform", "\"string\"", "\"x\""));
		assertEquals("{\"code\":500,\"result\":\"method not found: toast\"}", call("toast", "\"object\"", "{}"));
		// overloadMethod is picked by argument type: a number gives 7 back, and a string gives
		// "seven".
		assertEquals("{\"code\":200,\"result\":7}", call("overloadMethod", "\"number\"", "7"));
		assertEquals("{\"code\":200,\"result\":\"seven\"}", call("overloadMethod", "\"string\"", "\"seven\""));
		call("alert", "\"boolean\"", "true");
		assertEquals("true", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The error text of a failed call is passed back as the result with code 500.
		assertTrue(call("passJson2Java", "\"null\"", "null")
				.startsWith("{\"code\":500,\"result\":\"java.lang.NullPointerException"));
		JsPromptResult other = new JsPromptResult(r -> { });
		// Prompts for another object, or text that is not JSON, make onJsPrompt return false.
		assertFalse(chrome.onJsPrompt(web, "", "{\"obj\":\"Other\",\"method\":\"getPlatform\"}", "", other));
		assertFalse(chrome.onJsPrompt(web, "", "plain prompt text", "", other));
	}
}
