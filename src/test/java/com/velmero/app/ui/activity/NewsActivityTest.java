/*
 * Tests the article reader. A logged-in read earns points and history, and likes and favorites
 * toggle both ways. A guest must log in before a favorite goes through. The tests also cover
 * sharing, the font dialog, posting a comment and opening the comments screen. Subject articles
 * use type 2, and a failed load shows an error layout that retries. open starts the reader for an
 * id and type and waits for the article before the checks run.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velmero.app.AppContext;
import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.dialog.FontDialog;
import com.velmero.app.ui.dialog.ShareDialog;
import com.velmero.app.webview.NewsAJI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsActivityTest extends AppTest {
	/**
	 * Every article that loads is expected to load this template URL into the WebView.
	 */
	static final String TEMPLATE = "http://static.newsapp.example/app_template/default.html";


	static NewsActivity open(int id, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class);
		intent.putExtra(NewsActivity.EXTRA_NEWS_ID, id).putExtra(NewsActivity.EXTRA_NEWS_TYPE, type);
		NewsActivity news = start(NewsActivity.class, intent);
		waitFor("the article", () -> news.getNews() != null);
		return news;
	}

	@Test
	public void readsArticleWithScoreThenLikesAndUnlikes() {
		logInSeededUser();
		NewsActivity news = open(101, 1);
		assertTrue(news.isNewsValid());
		assertEquals("城市新区规划正式发布", news.getNews().getTitle());
		assertEquals(TEMPLATE, shadowOf(news.webView).getLastLoadedUrl());
		NewsAJI.hideLoading(news.webView); // the template page reports it has rendered
		assertEquals(View.GONE, news.emptyLayout.getVisibility());
		// A logged-in read earns 2 points and puts 101 at the top of the user's history.
		assertEquals("阅读文章 +2积分", ShadowToast.getTextOfLatestToast());
		assertEquals(101, store().history("10001").get(0).get("id").getAsInt());

		news.likeButton.performClick();
		waitFor("the like", () -> news.likeButton.isSelected());
		// The like raises the stored count from 12 to 13 and is keyed as type:id:u plus the user
		// id. The unlike brings it back to 12.
		assertEquals(13, store().likeCount(1, 101));
		assertTrue(store().likes().contains("1:101:u10001"));
		assertEquals("文章点赞 +1积分", ShadowToast.getTextOfLatestToast());
		idle(1600);
		news.likeButton.performClick();
		waitFor("the unlike", () -> !news.likeButton.isSelected());
		assertEquals(12, store().likeCount(1, 101));
		assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guestLogsInToFavoriteThenUnfavorites() {
		NewsActivity news = open(101, 1);
		// As a guest, the star opens login. Its RESULT_OK is then handed back with the login
		// intent, and the favorite goes through.
		news.starButton.performClick();
		LoginActivity login = follow(LoginActivity.class);
		login.usernameEdit.setText("13800000001");
		login.passwordEdit.setText("123456");
		login.loginButton.performClick();
		waitFor("login to finish", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		shadowOf(news).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
		waitFor("the favorite", () -> news.starButton.isSelected());
		assertEquals(101, store().favorites("10001").get(0).get("id").getAsInt());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		idle(1600);
		news.starButton.performClick();
		waitFor("the unfavorite", () -> !news.starButton.isSelected());
		assertTrue(store().favorites("10001").isEmpty());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesSetsFontPostsACommentAndOpensComments() {
		NewsActivity news = open(101, 1);
		news.findViewById(R.id.tvp_bottom_bar_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog && share.isShowing());
		share.dismiss();

		news.rightImage.performClick();
		Dialog font = ShadowDialog.getLatestDialog();
		assertTrue(font instanceof FontDialog && font.isShowing());
		// The big option sets font size 20 in the WebView and closes the dialog. loadProperties
		// rereads the saved settings to show the size was stored.
		font.findViewById(R.id.tv_dialog_font_big).performClick();
		assertFalse(font.isShowing());
		assertEquals(20, news.webView.getSettings().getDefaultFontSize());
		AppContext.getInstance().loadProperties();
		assertEquals(20, AppContext.getInstance().getProperties().getFontsize());

		news.reviewInput.setText("期待早日通车");
		news.findViewById(R.id.tv_botoom_bar_send_review).performClick();
		// A posted comment clears the input. The comment then appears first in the store for
		// article 101, type 1.
		waitFor("the posted comment", () -> news.reviewInput.getText().length() == 0);
		assertEquals("期待早日通车", store().comments(101, 1).get(0).get("content").getAsString());

		// This button opens the comments screen with the same id and type.
		news.changeToKeyboardButton.performClick();
		CommentActivity comments = follow(CommentActivity.class);
		assertEquals(101, comments.newsId);
		assertEquals(1, comments.newsType);
	}

	@Test
	public void subjectArticleLoadsLikesAndFavoritesAsType2() {
		logInSeededUser();
		NewsActivity news = open(501, 2);
		assertEquals("城市更新 之1", news.getNews().getTitle());
		// A type-2 article is fetched from subject/get_content, and its like and favorite are
		// stored under type 2.
		assertEquals("501", store().calls("subject/get_content").get(0).get("id"));
		news.likeButton.performClick();
		waitFor("the like", () -> news.likeButton.isSelected());
		assertTrue(store().likes().contains("2:501:u10001"));
		news.starButton.performClick();
		waitFor("the favorite", () -> news.starButton.isSelected());
		assertEquals(2, store().favorites("10001").get(0).get("type").getAsInt());
	}

	@Test
	public void loadErrorShowsErrorLayoutAndRetryLoads() {
		// With the load failing, the EmptyLayout shows a network error, and tapping like makes no
		// like call.
		store().setFailing("news/get_content", true);
		NewsActivity news = open(101, 1);
		assertEquals(View.VISIBLE, news.emptyLayout.getVisibility());
		assertTrue(news.emptyLayout.isNetworkError());
		news.likeButton.performClick();
		idle(500);
		assertTrue(store().calls("like").isEmpty());

		store().setFailing("news/get_content", false);
		// Tapping the layout retries the load, which now succeeds and loads the template.
		news.emptyLayout.performClick();
		waitFor("the retry", news::isNewsValid);
		assertEquals(TEMPLATE, shadowOf(news.webView).getLastLoadedUrl());
		NewsAJI.hideLoading(news.webView);
		assertEquals(View.GONE, news.emptyLayout.getVisibility());

		// An unknown id gives error state 3 and an invalid article.
		NewsActivity missing = open(999, 1);
		assertEquals(3, missing.emptyLayout.getErrorState());
		assertFalse(missing.isNewsValid());
	}
}
