/*
 * One page of review entries, with PageBean typed as ReviewBean. Each ReviewBean holds a review's
 * content, date and type alongside news_title, news_id, a cover image, a remote flag and url, and
 * a label. Every accessor passes its value through unchanged except getCover_img, which appends a
 * suffix to non-empty values.
 */
package com.velmero.app.bean;

import org.kymjs.kjframe.utils.StringUtils;

public class ReviewList extends PageBean<ReviewList.ReviewBean> {

	/**
	 * Non-static inner class, so instances need an enclosing ReviewList and are created from Java
	 * as list.new ReviewBean().
	 */
	public class ReviewBean extends NetBean {

		private String news_title;
		private String review_content;
		private int news_id;
		private String create_date;
		private int type;
		private int is_remote;
		private String cover_img;
		private String remote_url;
		private String label_title;
		private String label_color;

		public String getNews_title() {
			return news_title;
		}

		public void setNews_title(String news_title) {
			this.news_title = news_title;
		}

		public String getReview_content() {
			return review_content;
		}

		public void setReview_content(String review_content) {
			this.review_content = review_content;
		}

		public int getNews_id() {
			return news_id;
		}

		public void setNews_id(int news_id) {
			this.news_id = news_id;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getIs_remote() {
			return is_remote;
		}

		public void setIs_remote(int is_remote) {
			this.is_remote = is_remote;
		}

		/**
		 * When StringUtils.isEmpty returns true the stored value is returned as is; otherwise "!w360" is appended,
		 * e.g. "b.png" becomes "b.png!w360".
		 */
		public String getCover_img() {
			return StringUtils.isEmpty(cover_img) ? cover_img : cover_img + "!w360";
		}

		/**
		 * Stores the raw value: setting "b.png" and reading it back gives "b.png!w360". Copying
		 * the getter's result into another bean's setter therefore adds the suffix a second time.
		 */
		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public String getRemote_url() {
			return remote_url;
		}

		public void setRemote_url(String remote_url) {
			this.remote_url = remote_url;
		}

		public String getLabel_title() {
			return label_title;
		}

		public void setLabel_title(String label_title) {
			this.label_title = label_title;
		}

		public String getLabel_color() {
			return label_color;
		}

		public void setLabel_color(String label_color) {
			this.label_color = label_color;
		}
	}
}
