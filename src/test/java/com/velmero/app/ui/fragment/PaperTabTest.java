/*
 * Robolectric tests of the paper tab. paperTab starts IndexActivity, switches the tab host to
 * TAB_PAPER and returns the BrowseTitleFragment once it has a webView. The first test logs in and
 * checks three things: the loaded URL carries the user id, the title is set, and a share prompt
 * gets an answer at once and a callback later. The second test drives the WebViewClient by hand
 * through a finished start page, a failed link, a retry and a refresh.
 */
package com.velmero.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmero.app.AppTest;
import com.velmero.app.ui.activity.IndexActivity;

import org.junit.Test;

public class PaperTabTest extends AppTest {

	static BrowseTitleFragment paperTab() {
		IndexActivity home = start(IndexActivity.class);
		IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_PAPER);
		BrowseTitleFragment[] p = new BrowseTitleFragment[1];
		// A lambda cannot assign a local variable, so the found fragment is kept in the one-slot
		// array p. The condition is true only once the fragment is attached and its webView is
		// non-null.
		waitFor("paper tab", () -> (p[0] = (BrowseTitleFragment) home.getSupportFragmentManager()
				.findFragmentByTag(IndexActivity.TAB_PAPER)) != null && p[0].webView != null);
		return p[0];
	}

	@Test
	public void paperTabLoadsPageWithUserIdAndSharesFromThePage() {
		logInSeededUser();
		BrowseTitleFragment paper = paperTab();
		WebView web = paper.webView;
		// logInSeededUser above is why user_id=10001 is on this URL; the second test skips it, and
		// its start URL has no user_id.
		String page = "http://api.newspaper.example/url?id=paper&user_id=10001";
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertEquals("示例日报", paper.titleText.getText().toString());

		// The receiver does nothing, so the answer is read straight back with getStringResult.
		JsPromptResult result = new JsPromptResult(r -> { });
		// The prompt text is a bridge call in JSON: object name, method, argument types and
		// arguments. The trailing 0, typed "function", is the callback id, which is why the later
		// answer is loaded as javascript:AJI.callback(0,...).
		shadowOf(web).getWebChromeClient().onJsPrompt(web, page, "{\"obj\":\"AJI\",\"method\":\"share\",\"types\":"
				+ "[\"string\",\"string\",\"string\",\"string\",\"string\",\"function\"],\"args\":[\"Wechat\","
				+ "\"示例日报\",\"今日要闻\",\"\",\"" + page + "\",0]}", "", result);
		assertTrue(result.getStringResult(), result.getStringResult().contains("\"code\":200"));
		waitFor("the share answer", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:AJI.callback(0,"));
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("客户端未安装"));
	}

	@Test
	public void paperLoadErrorRetriesThePageAndRefreshReloadsTheStart() {
		BrowseTitleFragment paper = paperTab();
		WebView web = paper.webView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		String start = "http://api.newspaper.example/url?id=paper";
		String link = "http://api.newspaper.example/url?id=paper&date=2";
		assertEquals(start, shadowOf(web).getLastLoadedUrl());
		client.onPageFinished(web, start);
		assertEquals(View.GONE, paper.emptyLayout.getVisibility());
		// The link is followed and then fails with ERROR_CONNECT, and the retry below is expected
		// to load this link rather than start.
		client.shouldOverrideUrlLoading(web, link);
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", link);
		assertTrue(paper.emptyLayout.isNetworkError());
		assertEquals(View.VISIBLE, paper.emptyLayout.getVisibility());

		paper.emptyLayout.performClick();
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		// The empty layout shows its loading state until onPageFinished for the retried link hides
		// it.
		assertTrue(paper.emptyLayout.isLoading());
		client.onPageFinished(web, link);
		assertEquals(View.GONE, paper.emptyLayout.getVisibility());

		// The refresh button goes back to the first page, not to the last link.
		paper.rightImage.performClick();
		assertEquals(start, shadowOf(web).getLastLoadedUrl());
	}
}
