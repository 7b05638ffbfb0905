/*
 * Drives the news tab on the home screen through its child fragments. The helpers find a child
 * fragment by class and menu id, wait until a list has its adapter, read the tab strip and the
 * list footer, and tap rows by item id instead of position. The tests cover the menu names, the
 * slider, advert placement and item routing; the error layout and its retry; paging up to the last
 * page and a pull-down that restarts at page 1; switching tabs without duplicating menus; and the
 * web tab's error, pull and retry.
 */
package com.velmero.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.bean.NewsList;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.ui.activity.IndexActivity;
import com.velmero.app.ui.activity.MemberActivity;
import com.velmero.app.ui.activity.NewsActivity;
import com.velmero.app.ui.activity.SearchActivity;
import com.velmero.app.ui.activity.SubjectActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsTabTest extends AppTest {

	static NewsFragment newsTab(IndexActivity home) {
		return (NewsFragment) home.getSupportFragmentManager().findFragmentByTag(IndexActivity.TAB_NEWS);
	}

	static <T extends Fragment> T page(NewsFragment tab, Class<T> cls, int menuId) {
		// getFragments can return null before any child is added, so the loop falls back to an
		// empty list.
		List<Fragment> all = tab.getChildFragmentManager().getFragments();
		for (Fragment f : all == null ? new ArrayList<Fragment>() : all) {
			// A menuId of 0 matches any fragment of the class, which is how the BrowseFragment is
			// found.
			if (cls.isInstance(f) && (menuId == 0 || f.getArguments().getInt(NewsListItemFragment.MENU_ID_KEY) == menuId)) {
				return cls.cast(f);
			}
		}
		return null;
	}

	static NewsListItemFragment loaded(NewsFragment tab, int menuId) {
		NewsListItemFragment[] f = new NewsListItemFragment[1];
		// A non-null adapter is taken as the sign that the menu's first page has loaded.
		waitFor("menu " + menuId, () -> (f[0] = page(tab, NewsListItemFragment.class, menuId)) != null
				&& f[0].adapter != null);
		return f[0];
	}

	static ViewGroup tabs(NewsFragment tab) {
		// The first child of pager_tabstrip holds one view per menu tab.
		return (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.pager_tabstrip)).getChildAt(0);
	}

	static void tap(ListView list, int id) {
		// Matching by id keeps taps correct when headers and adverts shift positions; an id not
		// found fails the test.
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof NewsList.NewsBean && ((NewsList.NewsBean) item).getId() == id) {
				list.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no item " + id);
	}

	static void scrollToEnd(ListView list) {
		// Selecting the second-to-last row brings the list end into view, and 200 ms of idling
		// lets the load-more logic run.
		list.setSelection(list.getCount() - 2);
		idle(200);
	}

	static String footer(ListView list) {
		// The footer is the last adapter row, built fresh and read as text.
		return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
	}

	static List<Map<String, String>> listCalls() {
		return store().calls("news/get_list");
	}

	@Test
	public void newsTabShowsMenusSliderAdvertsAndOpensItems() {
		logInSeededUser();
		IndexActivity home = start(IndexActivity.class);
		NewsFragment tab = newsTab(home);
		NewsListItemFragment first = loaded(tab, 1);
		ListView list = first.listView;
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tabs(tab).getChildCount(); i++) {
			names.append(((TextView) tabs(tab).getChildAt(i).findViewById(R.id.tab_title)).getText()).append(' ');
		}
		assertEquals("推荐 本地 科技 福利 直播 ", names.toString());

		// Seventeen rows on page 1 include the adverts 9001 and 9002. List positions count the
		// header, so list position 3 is the third adapter row.
		assertEquals(17, first.adapter.getCount());
		assertEquals(1, list.getHeaderViewsCount());
		ViewPager slides = (ViewPager) first.slider.getChildAt(0);
		assertEquals(3, slides.getAdapter().getCount());
		NewsList.NewsBean ad = (NewsList.NewsBean) list.getItemAtPosition(3);
		assertEquals(9001, ad.getId());
		assertTrue(ad.getIs_adv());
		assertEquals(9002, ((NewsList.NewsBean) list.getItemAtPosition(9)).getId());

		// The first slide opens news 101.
		slides.getChildAt(0).performClick();
		assertEquals(101, nextStarted().getIntExtra("news_id", 0));
		// Each item kind routes differently: 102 opens NewsActivity, 104 opens subject 50, 103
		// opens its page in the browser, and advert 9001 opens its link with the logged-in user_id
		// appended.
		tap(list, 102);
		assertEquals(102, follow(NewsActivity.class).getIntent().getIntExtra("news_id", 0));
		tap(list, 104);
		assertEquals(50, follow(SubjectActivity.class).getIntent().getIntExtra("subject_id", 0));
		tap(list, 103);
		assertEquals("http://m.newsportal.example/special/expo.html",
				follow(BrowserActivity.class).getIntent().getStringExtra(BrowserActivity.EXTRA_URL));
		tap(list, 9001);
		assertEquals("http://m.newsapp.example/ad/9001.html?user_id=10001",
				nextStarted().getStringExtra(BrowserActivity.EXTRA_URL));

		// The fifth tab is a web page, and its URL also carries user_id=10001.
		tabs(tab).getChildAt(4).performClick();
		BrowseFragment[] web = new BrowseFragment[1];
		waitFor("web tab", () -> (web[0] = page(tab, BrowseFragment.class, 0)) != null && web[0].webView != null);
		assertEquals("http://m.newsportal.example/live/?user_id=10001", shadowOf(web[0].webView).getLastLoadedUrl());

		tab.leftImage.performClick();
		assertEquals(MemberActivity.class.getName(), nextStarted().getComponent().getClassName());
		tab.rightImage.performClick();
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void newsListErrorLayoutRetriesAndLoads() {
		// With the list failing from the start, the fragment's empty layout reaches error state 3.
		store().setFailing("news/get_list", true);
		NewsFragment tab = newsTab(start(IndexActivity.class));
		NewsListItemFragment[] f = new NewsListItemFragment[1];
		waitFor("error layout", () -> (f[0] = page(tab, NewsListItemFragment.class, 1)) != null
				&& f[0].emptyLayout.getErrorState() == 3);
		assertEquals(View.VISIBLE, f[0].emptyLayout.getVisibility());

		store().setFailing("news/get_list", false);
		// A click on the error layout retries: the layout shows loading at once, then hides when
		// 17 rows arrive.
		f[0].emptyLayout.performClick();
		assertTrue(f[0].emptyLayout.isLoading());
		waitFor("the list", () -> f[0].adapter != null && f[0].adapter.getCount() == 17);
		assertEquals(View.GONE, f[0].emptyLayout.getVisibility());
	}

	@Test
	public void pagingStopsAtLastPageAndPullDownStartsAgain() {
		NewsFragment tab = newsTab(start(IndexActivity.class));
		NewsListItemFragment f = loaded(tab, 1);
		ListView list = f.listView;

		// Page 1 has loaded; failing page 2 makes the footer offer a retry, and clicking the
		// footer row retries it.
		store().setFailing("news/get_list", true);
		scrollToEnd(list);
		waitFor("load failed footer", () -> footer(list).equals("加载失败，点击重试"));
		store().setFailing("news/get_list", false);
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		// Page 2 adds 15 rows (17 to 32) and page 3 adds 5 (to 37), after which the footer reports
		// the last page.
		waitFor("page 2", () -> f.adapter.getCount() == 32);
		scrollToEnd(list);
		waitFor("page 3", () -> f.adapter.getCount() == 37);
		assertEquals("没有更多了", footer(list));
		// At the last page, scrolling sends no request, so the call count and the rows stay the
		// same.
		int calls = listCalls().size();
		scrollToEnd(list);
		idle(1000);
		assertEquals(calls, listCalls().size());
		assertEquals(37, f.adapter.getCount());

		list.setSelection(0);
		idle(200);
		long t = SystemClock.uptimeMillis();
		// A 750-pixel downward drag from y 50 to y 800 at the top of the list acts as
		// pull-to-refresh.
		f.refreshList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		f.refreshList.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 800, 0));
		// The refresh asks for page 1 with last_id 0 and replaces the list with 17 rows, and the
		// footer offers more again.
		waitFor("page 1 again", () -> listCalls().size() == calls + 1 && f.adapter.getCount() == 17);
		Map<String, String> last = listCalls().get(calls);
		assertEquals("1", last.get("page"));
		assertEquals("0", last.get("last_id"));
		assertEquals("加载更多", footer(list));

		// The third tab is menu 3, whose 15 rows already form its last page, so no request for it
		// asks for a page other than 1.
		tabs(tab).getChildAt(2).performClick();
		NewsListItemFragment tech = loaded(tab, 3);
		assertEquals(15, tech.adapter.getCount());
		assertEquals("没有更多了", footer(tech.listView));
		scrollToEnd(tech.listView);
		idle(1000);
		for (Map<String, String> c : listCalls()) {
			assertTrue(!"3".equals(c.get("menu_id")) || "1".equals(c.get("page")));
		}
	}

	@Test
	public void reselectingNewsTabKeepsOneTabPerMenu() {
		IndexActivity home = start(IndexActivity.class);
		NewsFragment tab = newsTab(home);
		loaded(tab, 1);
		ViewGroup strip = tabs(tab);
		View firstTab = strip.getChildAt(0);
		// Leaving the news tab and coming back rebuilds the strip; the wait ends once the strip
		// has changed, and exactly five tabs show that the menus were not added twice.
		IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_PAPER);
		idle(200);
		IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_NEWS);
		waitFor("menus shown again", () -> strip.getChildAt(0) != firstTab || strip.getChildCount() != 5);
		assertEquals(5, strip.getChildCount());
	}

	@Test
	public void webTabLoadErrorPullAndRetry() {
		NewsFragment tab = newsTab(start(IndexActivity.class));
		loaded(tab, 1);
		tabs(tab).getChildAt(4).performClick();
		BrowseFragment[] f = new BrowseFragment[1];
		waitFor("web tab", () -> (f[0] = page(tab, BrowseFragment.class, 0)) != null && f[0].webView != null);
		WebView web = f[0].webView;
		// The client's callbacks are called directly, so no page is really loaded.
		WebViewClient client = shadowOf(web).getWebViewClient();
		String link = "http://m.newsportal.example/live/2.html";
		client.onPageFinished(web, "http://m.newsportal.example/live/");
		assertEquals(View.GONE, f[0].emptyLayout.getVisibility());
		// The link passed to shouldOverrideUrlLoading is the one that then fails, and it is this
		// link that the retry reloads.
		client.shouldOverrideUrlLoading(web, link);
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", link);
		assertTrue(f[0].emptyLayout.isNetworkError());
		// The error page still allows a pull, and the refresh listener stops the spinner there.
		assertTrue(f[0].swipeRefresh.isEnabled());
		f[0].swipeRefresh.setRefreshing(true); // the user pulls down on the error page
		new BrowseFragmentRefreshListener(f[0]).onRefresh();
		assertFalse(f[0].swipeRefresh.isRefreshing());

		// Clicking the error layout reloads the failed link, not the tab's start URL, and shows
		// loading until that page finishes.
		f[0].emptyLayout.performClick();
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		assertTrue(f[0].emptyLayout.isLoading());
		client.onPageFinished(web, link);
		assertEquals(View.GONE, f[0].emptyLayout.getVisibility());
	}
}
