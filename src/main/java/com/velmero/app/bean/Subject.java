/*
 * Page of news items plus a separate m_info news record.
 */
package com.velmero.app.bean;

/**
 * 专题：新闻列表加专题信息 m_info
 */
public class Subject extends PageBean<NewsList.NewsBean> {

	private News.NewsBean m_info;

	public News.NewsBean getM_info() {
		return m_info;
	}
}
