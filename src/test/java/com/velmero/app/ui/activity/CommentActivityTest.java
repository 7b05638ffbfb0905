/*
 * Drives the comment list screen against the test backend that store() exposes. The helpers open
 * the screen for an article, reach the ListView inside the pull-to-refresh wrapper and read row
 * text through the adapter. The tests page the list to its end and like comments. They also post
 * through the review dialog, including the refusal of empty text, and check that an article closed
 * to comments refuses a post. Rows appear only after the backend answers, so every check first
 * waits with waitFor.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.widget.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CommentActivityTest extends AppTest {

	/**
	 * Always sends news_type 1, so the comments checked here are the ones store().comments(id, 1)
	 * reads back.
	 */
	static CommentActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
		intent.putExtra("news_id", id).putExtra("news_type", 1);
		return start(CommentActivity.class, intent);
	}

	/**
	 * The ListView sits inside a PullToRefreshList, and getRefreshView returns that inner list,
	 * whose adapter the tests query.
	 */
	static ListView list(CommentActivity a) {
		return ((PullToRefreshList) a.findViewById(R.id.list_refresh_list)).getRefreshView();
	}

	/** Comment rows shown (the list's adapter also holds the load-more footer). */
	static int rows(ListView list) {
		// The adapter is null until the first load ends, which counts as zero rows. For example,
		// 16 adapter items with one footer give 15 rows.
		ListAdapter ad = list.getAdapter();
		return ad == null ? 0 : ad.getCount() - list.getFooterViewsCount();
	}

	/**
	 * Inflates a fresh row for pos with no recycled view, so the text reflects the adapter's
	 * current data rather than what is on screen.
	 */
	static String rowText(ListView list, int pos, int id) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsPagesToTheEndAndLikesAComment() {
		CommentActivity a = open(101);
		ListView list = list(a);
		waitFor("page 1", () -> rows(list) == 15);
		assertEquals("地铁什么时候开工？", rowText(list, 0, R.id.tv_comment_txt));
		assertEquals("3", rowText(list, 0, R.id.tvp_comment_like));

		// Selecting the last row of page 1 loads more. Page 2 adds 3 rows, 18 in all, so position
		// 18 is the footer that reads as the end of the list.
		list.setSelection(14);
		waitFor("page 2", () -> rows(list) == 18);
		assertEquals("没有更多了", ((TextView) list.getAdapter().getView(18, null, list)).getText());
		// Selecting the last row again after the end must not ask for more, so get_reviews is
		// called exactly twice.
		list.setSelection(17);
		idle(1000);
		assertEquals(2, store().calls("review/get_reviews").size());

		// The like view on a freshly inflated row carries its own click handler. The count goes
		// from 3 to 4 on screen and in the store's count for type 3 and id 18.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tvp_comment_like).performClick();
		waitFor("the comment like", () -> "4".equals(rowText(list, 0, R.id.tvp_comment_like)));
		assertEquals(4, store().likeCount(3, 18));
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

		// Liked meanwhile from elsewhere: the server answers 2008, the row shows liked, the count stays.
		idle(1600);
		View second = list.getAdapter().getView(1, null, list).findViewById(R.id.tvp_comment_like);
		// Records a like for the second row directly in the store, using the same imei the app
		// sent with its first like, so the app's own request repeats that device's like.
		store().call("like", Map.of("action", "add", "id", second.getTag().toString(), "type", "3",
				"imei", store().calls("like").get(0).get("imei")));
		String count = rowText(list, 1, R.id.tvp_comment_like);
		second.performClick();
		waitFor("the row marked liked", () -> list.getAdapter().getView(1, null, list)
				.findViewById(R.id.tvp_comment_like).isSelected());
		assertEquals(count, rowText(list, 1, R.id.tvp_comment_like));
	}

	@Test
	public void postsThroughReviewDialogAndListReloads() {
		CommentActivity a = open(101);
		ListView list = list(a);
		waitFor("page 1", () -> rows(list) == 15);
		a.findViewById(R.id.et_review_content).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_review_send).performClick();
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		assertTrue(store().calls("review/comment").isEmpty());

		// The test reuses the dialog captured above, so it expects the second tap to show that
		// same dialog.
		a.findViewById(R.id.et_review_content).performClick();
		((EditText) dialog.findViewById(R.id.et_review_content)).setText("期待早日通车");
		dialog.findViewById(R.id.tv_review_send).performClick();
		// After a successful post the list reloads with the new comment at the top. The store then
		// holds 19 comments for article 101, one more than the 18 the paging test lists, and the
		// dialog is closed.
		waitFor("the list with the new comment", () -> rows(list) > 0
				&& "期待早日通车".equals(rowText(list, 0, R.id.tv_comment_txt)));
		assertEquals(19, store().comments(101, 1).size());
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void closedArticleHidesCommentsAndRefusesAPost() {
		// Article 102 is opened in the reader first, where its comments button is hidden.
		NewsActivity news = NewsActivityTest.open(102, 1);
		assertEquals(View.GONE, news.changeToKeyboardButton.getVisibility());

		CommentActivity a = open(102);
		// An adapter is set even for an empty list, so its presence shows that the load finished.
		waitFor("the empty list", () -> list(a).getAdapter() != null);
		a.findViewById(R.id.et_review_content).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_review_content)).setText("好看");
		dialog.findViewById(R.id.tv_review_send).performClick();
		// The refusal comes back as a toast. Nothing is stored, and the typed text stays in the
		// dialog.
		waitFor("the refusal", () -> "该文章不允许评论".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(store().comments(102, 1).isEmpty());
		assertEquals("好看", ((EditText) dialog.findViewById(R.id.et_review_content)).getText().toString());
	}
}
