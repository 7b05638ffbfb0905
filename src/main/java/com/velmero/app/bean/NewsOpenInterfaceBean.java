/*
 * NetBean subtype holding four private fields, with no accessors in this class.
 */
package com.velmero.app.bean;

public class NewsOpenInterfaceBean extends NetBean {

	private String remote_url;

	private int is_reomte;

	private int list_id;

	private int list_type;
}
