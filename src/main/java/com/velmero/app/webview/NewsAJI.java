package com.velmero.app.webview;

import android.webkit.WebView;

import com.velmero.app.ui.activity.NewsActivity;
import com.velmero.app.utils.ArticleLikeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS interface of news pages; the host of the WebView is a NewsActivity.
 */
public class NewsAJI extends CommonAJI {

	private static NewsActivity activityOf(WebView webView) {
		// Throws ClassCastException if the WebView's context is not a NewsActivity.
		return (NewsActivity) webView.getContext();
	}

	/**
	 * Arms the shake reward; callback runs on every shake.
	 */
	public static void startShake(WebView webView, JsCallback callback) {
		NewsActivity activity = activityOf(webView);
		activity.shakeState = 3;
		activity.registerSensor(callback);
	}

	/**
	 * The template page calls this once it has rendered the article: the loading layout goes.
	 */
	public static void hideLoading(WebView webView) {
		activityOf(webView).getEmptyLayout().dismiss();
	}

	public static void setWindowFlags(WebView webView, int flags) {
		activityOf(webView).applyWindowFlags(flags);
	}

	/**
	 * Likes a comment of this article; callback gets the server's NetBean on success.
	 */
	public static void likeComment(WebView webView, int reviewId, JsCallback callback) {
		NewsActivity activity = activityOf(webView);
		// The callback is handed to the activity before the like request starts.
		activity.setCommentLikeCallback(callback);
		// A news type of 2 uses subject-comment likes; any other value uses news-comment likes.
		activity.reviewLikeHelper.toggleLike(false, reviewId, activity.getNewsType() == 2
				? ArticleLikeHelper.LikeType.SUBJECT_COMMENT : ArticleLikeHelper.LikeType.NEWS_COMMENT);
	}

	/**
	 * @return {"title":..., "image":..., "url":...}
	 */
	public static JSONObject getShareInfo(WebView webView) throws JSONException {
		NewsActivity activity = activityOf(webView);
		// org.json's put with a null value leaves the key out, so a missing title, image or url is
		// absent from the result.
		return new JSONObject().put("title", activity.getShareTitle())
				.put("image", activity.getShareImage()).put("url", activity.getShareUrl());
	}

	public static void openPacket(WebView webView, int packetId) {
		NewsActivity activity = activityOf(webView);
		activity.openPacket(activity, packetId, activity.getShareTitle(), activity.getShareUrl(),
				activity.getShareImage(), activity.getNewsId(), activity.getNewsType());
	}
}
