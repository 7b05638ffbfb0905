/*
 * Checks the home screen. Each of its five tabs shows its fragment type, and an upgrade check
 * sends version code 1 and shows a dialog. A single back press only warns, while two presses close
 * to each other exit.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.velmero.app.AppTest;
import com.velmero.app.ui.fragment.BrowseTitleFragment;
import com.velmero.app.ui.fragment.GiftFragment;
import com.velmero.app.ui.fragment.NewsFragment;
import com.velmero.app.ui.fragment.ServiceFragment;
import com.velmero.app.ui.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class IndexTest extends AppTest {

	@Test
	public void tabsSwitchBackTwiceExitsAndUpgradeIsChecked() {
		IndexActivity home = start(IndexActivity.class);
		Class<?>[] fragments = {NewsFragment.class, BrowseTitleFragment.class, ServiceFragment.class,
				GiftFragment.class, ShopFragment.class};
		// Walks from the last tab to the first, so each tab is selected coming from a different
		// one.
		for (int i = 4; i >= 0; i--) {
			IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_TITLES[i]);
			idle(100);
			assertEquals(i, IndexActivity.tabHost.getCurrentTab());
			assertTrue(fragments[i].isInstance(home.getSupportFragmentManager()
					.findFragmentByTag(IndexActivity.TAB_TITLES[i])));
		}
		waitFor("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("1", store().calls("upgrade").get(0).get("version_code"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// The first press only shows the toast. After 2500 ms that press no longer counts, so the
		// next press again only warns, and the press right after it finishes the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		idle(2500);
		home.dispatchKeyEvent(back);
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(back);
		assertTrue(home.isFinishing());
	}
}
