/*
 * Checks the logged-in user's lists (favorites, history, reviews, awards and score) against
 * actions recorded in the store beforehand, plus paging and the error and empty states. Before
 * each test the seeded user is logged in. loaded waits for a list's adapter, text reads one row,
 * and tapOpens checks that tapping position 0 opens the matching article.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.widget.listview.PullToRefreshList;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

public class MyListsTest extends AppTest {

	@Before
	public void logIn() {
		logInSeededUser();
	}

	/**
	 * Returns the ListView inside the PullToRefreshList with the given id, once the first load has
	 * set the adapter.
	 */
	static ListView loaded(Activity page, int listId) {
		ListView list = ((PullToRefreshList) page.findViewById(listId)).getRefreshView();
		waitFor("the list", () -> list.getAdapter() != null);
		return list;
	}

	static String text(ListView list, int pos, int id) {
		android.view.View row = list.getAdapter().getView(pos, null, list);
		// An id of 0 reads the row view itself, which is how the tests read the footer and the
		// no-data row.
		return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
	}

	static void tapOpens(ListView list, int newsId) {
		// Clicks position 0 with a null view. The activity must then start NewsActivity with that
		// row's news_id.
		list.performItemClick(null, 0, 0);
		Intent news = nextStarted();
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(newsId, news.getIntExtra("news_id", 0));
	}

	@Test
	public void eachListShowsWhatTheUserDidAndATapOpensTheArticle() {
		// Actions are recorded directly through the store, and each list shows the newest first.
		// For example, favorite 101, added after 1203, is row 0, and tapping it opens 101.
		store().call("favorite", Map.of("user_id", "10001", "id", "1203", "type", "1"));
		store().call("favorite", Map.of("user_id", "10001", "id", "101", "type", "1"));
		store().call("news/get_content", Map.of("user_id", "10001", "id", "1203"));
		store().call("news/get_content", Map.of("user_id", "10001", "id", "102"));
		store().call("review/comment", Map.of("user_id", "10001", "id", "101", "type", "1", "content", "写得好"));
		store().call("choujiang/luckdraw_handle", Map.of("user_id", "10001", "", "1"));
		store().call("integral/sign", Map.of("user_id", "10001"));

		ListView favorites = loaded(start(FavortiteActivity.class), R.id.refreshlist_list);
		assertEquals("城市新区规划正式发布", text(favorites, 0, R.id.tv_item_list_favorite_title));
		assertEquals("积分商城上新", text(favorites, 1, R.id.tv_item_list_favorite_title)); // label colour "#GGAA00"
		tapOpens(favorites, 101);
		ListView history = loaded(start(HistoryActivity.class), R.id.refreshlist_list);
		assertEquals("图集：春日花海", text(history, 0, R.id.tv_item_list_history_title));
		assertEquals("积分商城上新", text(history, 1, R.id.tv_item_list_history_title));
		tapOpens(history, 102);
		ListView reviews = loaded(start(ReviewActivity.class), R.id.refreshlist_list);
		assertEquals("写得好", text(reviews, 0, R.id.tv_item_list_review_content));
		assertEquals("城市新区规划正式发布", text(reviews, 0, R.id.tv_item_list_review_title));
		tapOpens(reviews, 101);
		ListView awards = loaded(start(AwardActivity.class), R.id.refreshlist_list);
		// The user's single award is read back from the store, and its name and code must appear
		// in the award row.
		String award = store().awards("10001").get(0).get("award_name").getAsString();
		assertEquals("［到店出示兑换码领取 " + award + "］- 新春红包", text(awards, 0, R.id.tv_item_list_award_name));
		assertEquals(store().awards("10001").get(0).get("award_code").getAsString(),
				text(awards, 0, R.id.tv_item_list_award_code));

		ScoreActivity score = start(ScoreActivity.class);
		ListView scores = loaded(score, R.id.list_refresh_list);
		// The score screen shows the store's total. Its list holds five rows, and the top one is
		// the sign-in worth 5.
		assertEquals(String.valueOf(store().scoreTotal("10001")), score.sumScoreView.getText().toString());
		assertEquals(5, scores.getAdapter().getCount() - scores.getFooterViewsCount());
		assertEquals("每日签到", text(scores, 0, R.id.tv_item_list_score_descr));
		assertEquals("5", text(scores, 0, R.id.tv_item_list_score_value));
		assertEquals("2026-01-01", text(scores, 4, R.id.tv_item_list_score_date)); // a date with no time
	}

	@Test
	public void aListPagesToItsEnd() {
		// Adds 16 favorites with ids 110 to 125. Page 1 holds 15 and page 2 the one left, so the
		// footer sits at position 16 and user/favorite is called twice.
		for (int id = 110; id < 126; id++)
			store().call("favorite", Map.of("user_id", "10001", "id", String.valueOf(id), "type", "1"));
		FavortiteActivity page = start(FavortiteActivity.class);
		ListView list = loaded(page, R.id.refreshlist_list);
		assertEquals(15, page.dataList.size());
		list.setSelection(14);
		waitFor("the second page", () -> page.dataList.size() == 16);
		assertEquals("没有更多了", text(list, 16, 0));
		assertEquals(2, store().calls("user/favorite").size());
	}

	@Test
	public void failedListShowsTheErrorLayoutAndAnEmptyListShowsNoData() {
		// Both list endpoints fail, and each screen's EmptyLayout then reports TYPE_EMPTY.
		store().setFailing("user/favorite", true);
		store().setFailing("user/score_list", true);
		FavortiteActivity page = start(FavortiteActivity.class);
		waitFor("the error layout", () -> page.emptyLayout.getErrorState() == EmptyLayout.TYPE_EMPTY);
		ScoreActivity score = start(ScoreActivity.class);
		EmptyLayout scoreError = (EmptyLayout) score.findViewById(R.id.list_empty_layout);
		waitFor("the score error layout", () -> scoreError.getErrorState() == EmptyLayout.TYPE_EMPTY);

		// With the failure lifted, tapping the EmptyLayout retries. The user has no favorites, so
		// the layout hides, the list shows only its no-data row and dataList is empty.
		store().setFailing("user/favorite", false);
		page.emptyLayout.performClick();
		ListView list = loaded(page, R.id.refreshlist_list);
		assertEquals(EmptyLayout.TYPE_HIDDEN, page.emptyLayout.getErrorState());
		assertEquals("暂无数据", text(list, 0, 0));
		assertTrue(page.dataList.isEmpty());
	}
}
