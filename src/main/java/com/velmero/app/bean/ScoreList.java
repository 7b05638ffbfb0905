/*
 * A page of ScoreBean entries, each holding only a release_datetime string and a text string, with
 * plain pass-through accessors and no other logic.
 */
package com.velmero.app.bean;

public class ScoreList extends PageBean<ScoreList.ScoreBean> {

	public class ScoreBean extends NetBean {
		private String release_datetime;
		private String text;

		public String getRelease_datetime() {
			return release_datetime;
		}

		public void setRelease_datetime(String release_datetime) {
			this.release_datetime = release_datetime;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
