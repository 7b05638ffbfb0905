/*
 * Push notice built by NotificationHelper from a message's title, text and extras, set only in the
 * constructor; news_id and news_type are 0 when the extras lack them or hold non-numbers.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 推送通知：标题、内容，以及要打开的网址或新闻
 */
public class Notice implements Serializable {

	private String title;
	private String text;
	private String url;
	private int news_id;
	private int news_type;

	public Notice(String title, String text, String url, int news_id, int news_type) {
		this.title = title;
		this.text = text;
		this.url = url;
		this.news_id = news_id;
		this.news_type = news_type;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public int getNews_id() {
		return news_id;
	}

	public int getNews_type() {
		return news_type;
	}
}
