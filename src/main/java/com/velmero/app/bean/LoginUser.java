/*
 * Logged-in user data: the id is read-only, while nickname and avatar have setters so they can be
 * changed in place.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class LoginUser implements Serializable {

	private String user_id;
	private String nick_name;
	private String head_img;

	public String getUser_id() {
		return user_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
}
