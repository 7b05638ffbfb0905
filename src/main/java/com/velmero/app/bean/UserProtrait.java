/*
 * Response carrying only a url beside the inherited NetBean fields.
 */
package com.velmero.app.bean;

/**
 * 上传头像的返回数据，url 为新头像地址
 */
public class UserProtrait extends NetBean {

	private String url;

	public String getUrl() {
		return url;
	}
}
