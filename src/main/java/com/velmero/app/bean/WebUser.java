/*
 * Copies a LoginUser's id, nickname and avatar into a response built with code 0.
 */
package com.velmero.app.bean;

/**
 * 传给网页的用户信息
 */
public class WebUser extends NetBean {

	private String user_id;
	private String nick_name;
	private String head_img;

	public WebUser(LoginUser user) {
		super(0, "");
		this.user_id = user.getUser_id();
		this.nick_name = user.getNick_name();
		this.head_img = user.getHead_img();
	}
}
