/*
 * Drives BrowserActivity through the Robolectric WebView shadow, covering loading a url with a
 * title, the error layout and its retry, the back key, and the JS prompt bridge. Each test first
 * starts a browser screen that opens the url, then brings up the screen it starts, so the url
 * arrives by intent. Page events are triggered by calling the WebViewClient and WebChromeClient
 * callbacks directly.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebViewClient;

import com.velmero.app.AppTest;

import org.junit.Test;

public class BrowserTest extends AppTest {
	static final String LIVE = "http://m.newsportal.example/live/";

	BrowserActivity open(String title, String url) {
		start(BrowserActivity.class).openUrl(title, url);
		return follow(BrowserActivity.class);
	}

	@Test
	public void loadsTheUrlWithItsTitle() {
		BrowserActivity browser = open("直播", LIVE);
		assertEquals(LIVE, shadowOf(browser.webView).getLastLoadedUrl());
		assertEquals("直播", browser.titleText.getText().toString());
		shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, LIVE);
		assertEquals(View.GONE, browser.emptyLayout.getVisibility());
	}

	@Test
	public void loadErrorShowsErrorLayoutAndRetryReloadsThePage() {
		BrowserActivity browser = open(null, LIVE);
		assertEquals("app name stands in for a missing title", browser.getString(com.velmero.app.R.string.app_name),
				browser.titleText.getText().toString());
		WebViewClient client = shadowOf(browser.webView).getWebViewClient();
		String page2 = LIVE + "2.html";
		// A url on the same site is left for the WebView to load itself.
		assertFalse(client.shouldOverrideUrlLoading(browser.webView, page2));
		client.onReceivedError(browser.webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", page2);
		assertTrue(browser.emptyLayout.isNetworkError());
		assertEquals(View.VISIBLE, browser.emptyLayout.getVisibility());

		// Retry reloads the page that failed, page2, not the first url.
		browser.emptyLayout.performClick();
		assertEquals(page2, shadowOf(browser.webView).getLastLoadedUrl());
		assertTrue(browser.emptyLayout.isLoading());
		client.onPageFinished(browser.webView, page2);
		assertEquals(View.GONE, browser.emptyLayout.getVisibility());
	}

	@Test
	public void backGoesBackInPageHistoryThenClosesAndAfterAnErrorCloses() {
		BrowserActivity browser = open("直播", LIVE);
		shadowOf(browser.webView).pushEntryToHistory(LIVE + "2.html");
		shadowOf(browser.webView).setCanGoBack(true);
		// With history present, back steps back a page instead of closing.
		back(browser);
		assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
		assertFalse(browser.isFinishing());

		// After a load error, back closes the screen without touching the history.
		shadowOf(browser.webView).getWebViewClient().onReceivedError(browser.webView, -2, "down", LIVE);
		back(browser);
		assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
		assertTrue(browser.isFinishing());
	}

	@Test
	public void jsBridgeAnswersThePageAndRefusesUnknownCalls() {
		BrowserActivity browser = open("直播", LIVE);
		// Bridge requests name an object, a method, the argument types and the args as JSON;
		// replies carry code 200 with the result, or 500 for an unknown method.
		assertEquals("{\"code\":200,\"result\":\"android\"}",
				prompt(browser, "{\"obj\":\"AJI\",\"method\":\"getPlatform\",\"types\":[],\"args\":[]}"));
		assertEquals("{\"code\":200,\"result\":7}", prompt(browser,
				"{\"obj\":\"AJI\",\"method\":\"overloadMethod\",\"types\":[\"number\"],\"args\":[7]}"));
		assertTrue(prompt(browser, "{\"obj\":\"AJI\",\"method\":\"nope\",\"types\":[],\"args\":[]}")
				.startsWith("{\"code\":500,"));
	}

	static void back(BrowserActivity browser) {
		// Down then up, like a hardware back press.
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static String prompt(BrowserActivity browser, String message) {
		// The prompt's string result is read back as the bridge's reply, and onJsPrompt must
		// report the prompt as handled.
		JsPromptResult result = new JsPromptResult(r -> { });
		assertTrue(shadowOf(browser.webView).getWebChromeClient()
				.onJsPrompt(browser.webView, LIVE, message, "", result));
		return result.getStringResult();
	}
}
