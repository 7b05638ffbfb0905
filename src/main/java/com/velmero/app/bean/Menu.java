/*
 * Read-only column menu entry holding id, title, is_remote flag and url, with getters and no
 * setters.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 栏目菜单，is_remote 为 1 时打开 url
 */
public class Menu implements Serializable {

	private int id;
	private String title;
	private int is_remote;
	private String url;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getIs_remote() {
		return is_remote;
	}

	public String getUrl() {
		return url;
	}
}
