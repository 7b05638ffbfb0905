/*
 * Generic page response with item list, current and total page; ListCallback compares count with
 * its page size to stop paging.
 */
package com.velmero.app.bean;

import java.util.List;

/**
 * 分页列表数据：count 为本页条数
 */
public class PageBean<T> extends NetBean {

	private List<T> list;
	private int now_page;
	private int sum_page;
	private int count;

	public List<T> getList() {
		return list;
	}

	public int getNow_page() {
		return now_page;
	}

	public int getSum_page() {
		return sum_page;
	}

	public int getCount() {
		return count;
	}
}
