/*
 * Response wrapping a LoginUser in info, alongside the inherited code and message.
 */
package com.velmero.app.bean;

/**
 * 登录、注册、重置密码的返回数据
 */
public class User extends NetBean {

	private LoginUser info;

	public LoginUser getInfo() {
		return info;
	}
}
