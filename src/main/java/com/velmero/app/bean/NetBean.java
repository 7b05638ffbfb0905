/*
 * Base for API responses: a result code and message, plus score and id fields that subclasses
 * inherit; toString serializes the whole object, subclass fields included, to JSON with Gson.
 */
package com.velmero.app.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 接口返回数据的基类：返回码、提示信息、积分和ID
 */
public class NetBean implements Serializable {

	private int code;
	private String msg;
	private int score;
	private int id;

	public NetBean() {
	}

	public NetBean(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getScore() {
		return score;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
