/*
 * Tests the shop tab's web page. A guest gets the bare shop URL with the back and share buttons
 * hidden and pull-to-refresh off, and after logging in the page is loaded with the user's id as a
 * query parameter.
 */
package com.velmero.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.activity.IndexActivity;

import org.junit.Test;

public class ShopTabTest extends AppTest {

	static ShopFragment shopTab() {
		IndexActivity home = start(IndexActivity.class);
		IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_SHOP);
		ShopFragment[] s = new ShopFragment[1];
		// The condition stores the fragment in s and is true only once its webView is set.
		waitFor("shop tab", () -> (s[0] = (ShopFragment) home.getSupportFragmentManager()
				.findFragmentByTag(IndexActivity.TAB_SHOP)) != null && s[0].webView != null);
		return s[0];
	}

	@Test
	public void shopTabLoadsShopPageWithUserId() {
		ShopFragment guest = shopTab();
		assertEquals("http://m.newspaper.example/shop/", shadowOf(guest.webView).getLastLoadedUrl());
		assertEquals(View.GONE, guest.getView().findViewById(R.id.fab_back).getVisibility());
		assertEquals(View.GONE, guest.getView().findViewById(R.id.fab_share).getVisibility());
		assertFalse(guest.refreshLayout.isEnabled());

		logInSeededUser();
		// shopTab() is called again, so a new IndexActivity is started after the login. Parsing
		// with Uri checks host, path and user_id without depending on the order of the query
		// string.
		Uri page = Uri.parse(shadowOf(shopTab().webView).getLastLoadedUrl());
		assertEquals("m.newspaper.example", page.getHost());
		assertEquals("/shop/", page.getPath());
		assertEquals("10001", page.getQueryParameter("user_id"));
	}
}
