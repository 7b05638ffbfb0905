/*
 * Plain data bean for one red packet. It holds choujiang_code and choujiang_msg, the opened
 * packet's name and explanation, price, type, user and packet counts, surplus counts, a stop time,
 * the award-code length and a nested award_info record. Every accessor stores or returns its field
 * as given, with no checks or derived values, so unset ints read 0 and unset references read null.
 */
package com.velmero.app.bean;

import java.io.Serializable;

public class RedPacket extends NetBean {
	/**
	 * 错误码
	 */
	private int choujiang_code;
	private String choujiang_msg;
	/**
	 * 拆开红包的名字
	 */
	private String name;

	/**
	 * 拆开红包的内容
	 */
	private String explain;

	/**
	 * Kept as a String, not a number, so any parsing or formatting of the amount is left to
	 * callers.
	 */
	private String price;
	private int type;

	/**
	 * 这个红包一共有多少人，总共有多少红包
	 */
	private int user_num;
	private int user_sum_num;

	/**
	 * 红包截止的时间
	 */
	private String award_stop_time;

	/**
	 * 中奖码是几位
	 */
	private int award_code_length;

	private int surplus_num;
	private int surplus_sum_num;
	/**
	 * Null until setAward_info is called. The getter returns the stored reference, so changes made
	 * through it show up in this RedPacket.
	 */
	private AwardInfoBean award_info;

	public int getChoujiang_code() {
		return choujiang_code;
	}

	public void setChoujiang_code(int choujiang_code) {
		this.choujiang_code = choujiang_code;
	}

	public String getChoujiang_msg() {
		return choujiang_msg;
	}

	public void setChoujiang_msg(String choujiang_msg) {
		this.choujiang_msg = choujiang_msg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUser_num() {
		return user_num;
	}

	public void setUser_num(int user_num) {
		this.user_num = user_num;
	}

	public int getUser_sum_num() {
		return user_sum_num;
	}

	public void setUser_sum_num(int user_sum_num) {
		this.user_sum_num = user_sum_num;
	}

	/**
	 * The stop time is a String, so no date parsing or validation happens here. Comparing it with
	 * Signup's int times needs a conversion.
	 */
	public String getAward_stop_time() {
		return award_stop_time;
	}

	public void setAward_stop_time(String award_stop_time) {
		this.award_stop_time = award_stop_time;
	}

	public int getAward_code_length() {
		return award_code_length;
	}

	public void setAward_code_length(int award_code_length) {
		this.award_code_length = award_code_length;
	}

	public int getSurplus_num() {
		return surplus_num;
	}

	public void setSurplus_num(int surplus_num) {
		this.surplus_num = surplus_num;
	}

	public int getSurplus_sum_num() {
		return surplus_sum_num;
	}

	public void setSurplus_sum_num(int surplus_sum_num) {
		this.surplus_sum_num = surplus_sum_num;
	}

	public AwardInfoBean getAward_info() {
		return award_info;
	}

	public void setAward_info(AwardInfoBean award_info) {
		this.award_info = award_info;
	}

	/**
	 * Non-static inner class implementing Serializable, so each instance keeps a hidden reference
	 * to its enclosing RedPacket. Java serialization of an AwardInfoBean therefore also writes
	 * that RedPacket and needs it to be serializable too.
	 */
	public class AwardInfoBean implements Serializable {
		private String award_code;
		private int award_id;
		private String award_name;
		/**
		 * Separate from RedPacket.explain, so setting one leaves the other unchanged.
		 */
		private String explain;
		private String cover_img;
		private int sort;

		public String getAward_code() {
			return award_code;
		}

		public void setAward_code(String award_code) {
			this.award_code = award_code;
		}

		public int getAward_id() {
			return award_id;
		}

		public void setAward_id(int award_id) {
			this.award_id = award_id;
		}

		public String getAward_name() {
			return award_name;
		}

		public void setAward_name(String award_name) {
			this.award_name = award_name;
		}

		public String getExplain() {
			return explain;
		}

		public void setExplain(String explain) {
			this.explain = explain;
		}

		public String getCover_img() {
			return cover_img;
		}

		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public int getSort() {
			return sort;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

	}
}
