/*
 * Switches the home screen to the gift tab and checks its list: the title, three items from 1201
 * up, an advert placed last, row binding, and that tapping a row opens NewsActivity with that
 * row's id.
 */
package com.velmero.app.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.bean.NewsList;
import com.velmero.app.ui.activity.IndexActivity;
import com.velmero.app.ui.activity.NewsActivity;

import org.junit.Test;

public class GiftTabTest extends AppTest {

	@Test
	public void giftTabListsMenu12AndOpensAnItem() {
		IndexActivity home = start(IndexActivity.class);
		IndexActivity.tabHost.setCurrentTabByTag(IndexActivity.TAB_GIFT);
		// One-element arrays let the wait lambda store the fragments it finds, since a lambda
		// cannot assign local variables.
		GiftFragment[] g = new GiftFragment[1];
		NewsListItemFragment[] list = new NewsListItemFragment[1];
		waitFor("gift list", () -> (g[0] = (GiftFragment) home.getSupportFragmentManager()
				.findFragmentByTag(IndexActivity.TAB_GIFT)) != null
				&& (list[0] = (NewsListItemFragment) g[0].getChildFragmentManager().findFragmentById(R.id.frame_gift)) != null
				&& list[0].adapter != null);
		assertEquals("福利", g[0].titleText.getText().toString());
		ListView view = list[0].listView;
		// Four rows: the three gift items plus one advert.
		assertEquals(4, list[0].adapter.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(1201 + i, ((NewsList.NewsBean) view.getItemAtPosition(i)).getId());
		}
		// The advert's position (6) lies past this short page, so it comes last.
		assertEquals(9004, ((NewsList.NewsBean) view.getItemAtPosition(3)).getId());
		for (int i = 0; i < 4; i++) {
			view.getAdapter().getView(i, null, view); // binds rows with colours the app can't parse
		}
		// Binding the rows leaves the item data unchanged.
		assertEquals("每日签到领积分", ((NewsList.NewsBean) view.getItemAtPosition(0)).getTitle());

		// No header here, so position 1 is the second item, 1202.
		view.performItemClick(null, 1, 0);
		assertEquals(1202, follow(NewsActivity.class).getIntent().getIntExtra("news_id", 0));
	}
}
