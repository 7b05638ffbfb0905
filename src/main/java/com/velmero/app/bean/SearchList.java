/*
 * One page of search results, with PageBean typed as SearchItem. Each SearchItem is a flat holder
 * of title, times, remote flag and url, type and type title, label and a remote_share flag. Every
 * accessor passes its value through unchanged; unlike NewsList's items, there is no cover image or
 * suffix logic here.
 */
package com.velmero.app.bean;

public class SearchList extends PageBean<SearchList.SearchItem> {

	public class SearchItem extends NetBean {

		private String title;
		/**
		 * Stored as a String here, whereas NewsList.NewsBean keeps create_time as an int, so code
		 * moving values between the two needs a conversion.
		 */
		private String create_time;
		/**
		 * An int flag like remote_share. This class never reads it, so its meaning rests on the
		 * code that sets and checks it.
		 */
		private int is_remote;
		private String remote_url;
		private int type;
		private String release_date;
		private String release_datetime;
		private String type_title;
		private String label_title;
		private String label_color;
		private int remote_share;// 是否禁止把新闻分享到媒体上

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public int getIs_remote() {
			return is_remote;
		}

		public void setIs_remote(int is_remote) {
			this.is_remote = is_remote;
		}

		public String getRemote_url() {
			return remote_url;
		}

		public void setRemote_url(String remote_url) {
			this.remote_url = remote_url;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getRelease_date() {
			return release_date;
		}

		public void setRelease_date(String release_date) {
			this.release_date = release_date;
		}

		public String getRelease_datetime() {
			return release_datetime;
		}

		public void setRelease_datetime(String release_datetime) {
			this.release_datetime = release_datetime;
		}

		public String getType_title() {
			return type_title;
		}

		public void setType_title(String type_title) {
			this.type_title = type_title;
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

		public int getRemote_share() {
			return remote_share;
		}

		public void setRemote_share(int remote_share) {
			this.remote_share = remote_share;
		}
	}
}
