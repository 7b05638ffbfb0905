/*
 * Page of news comments; each comment has author avatar, nickname, date, text, a like state with
 * its count, and a reply object.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 新闻的评论列表
 */
public class NewsReviewList extends PageBean<NewsReviewList.NewsReviewBean> {

	/**
	 * Extends NetBean, so every comment also carries code, msg, score and id.
	 */
	public static class NewsReviewBean extends NetBean {
		private String user_img;
		private String nick_name;
		private String create_date;
		private String review_content;
		private LikeBean like;
		private ReplyBean reply;

		public String getUser_img() {
			return user_img;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getCreate_date() {
			return create_date;
		}

		public String getReview_content() {
			return review_content;
		}

		public LikeBean getLike() {
			return like;
		}

		public ReplyBean getReply() {
			return reply;
		}
	}

	/**
	 * 评论的点赞状态（1 为已赞）和点赞数
	 */
	public static class LikeBean implements Serializable {
		private int status;
		private int count;

		public int getStatus() {
			return status;
		}

		/**
		 * Status and count have setters, so the like state can be changed on an item after it is
		 * loaded.
		 */
		public void setStatus(int status) {
			this.status = status;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	/**
	 * 评论的回复
	 */
	public static class ReplyBean implements Serializable {
		private String text;

		public String getText() {
			return text;
		}
	}
}
