/*
 * Pairs NetBean's error code and description with an info string.
 */
package com.velmero.app.bean;

public class JSONBean extends NetBean{

	private String info;

	public JSONBean(int err_code, String describe, String info) {
		super(err_code, describe);
		this.info = info;
	}
	
}
