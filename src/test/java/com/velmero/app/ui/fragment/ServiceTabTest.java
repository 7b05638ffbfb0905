/*
 * Checks that the service tab's grid request, which cannot reach its host, leaves the fragment
 * showing the network-error empty layout with no adapter set, both at first and after a retry
 * click.
 */
package com.velmero.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velmero.app.AppTest;
import com.velmero.app.ui.activity.IndexActivity;

import org.junit.Test;

public class ServiceTabTest extends AppTest {

	@Test
	public void serviceGridRequestToHiddenUrlShowsNetworkError() {
		IndexActivity home = start(IndexActivity.class);
		IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_SERVICE);
		ServiceFragment[] s = new ServiceFragment[1];
		// The condition keeps the found fragment in s and is true only when its empty layout
		// exists and already shows the network error.
		waitFor("the grid request to fail", () -> (s[0] = (ServiceFragment) home.getSupportFragmentManager()
				.findFragmentByTag(IndexActivity.TAB_SERVICE)) != null && s[0].emptyLayout != null
				&& s[0].emptyLayout.isNetworkError());
		assertEquals("无法连接网络,请重试", s[0].emptyLayout.getTextView().getText().toString());
		assertNull(s[0].adapter);

		s[0].emptyLayout.performClick();
		// After the retry click and a 500 ms idle, the error state and the adapter-less grid are
		// expected to stay.
		idle(500);
		assertTrue(s[0].emptyLayout.isNetworkError());
		assertNull(s[0].gridView.getAdapter());
	}
}
