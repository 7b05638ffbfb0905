/*
 * Data bean for a sign-up form. It holds signup_code and signup_msg, the form's title and content,
 * its time window, status, a set of limits, and the fields to fill in as SignupField records. The
 * accessors only store and return values, and none of the limits, times or status is checked here.
 * field_count is held apart from field_list, so nothing keeps the count equal to the list's size.
 */
package com.velmero.app.bean;

import java.io.Serializable;
import java.util.List;

public class Signup extends NetBean {
	/**
	 * These accessors appear above the fields they use, which Java allows because instance fields
	 * are visible throughout the class body.
	 */
	public int getSignup_code() {
		return signup_code;
	}

	public void setSignup_code(int signup_code) {
		this.signup_code = signup_code;
	}

	public String getSignup_msg() {
		return signup_msg;
	}

	public void setSignup_msg(String signup_msg) {
		this.signup_msg = signup_msg;
	}

	/**
	 * 错误码
	 */
	private int signup_code;
	private String signup_msg;
	/**
	 * 报名表的标题
	 */
	private String title;

	/**
	 * 报名表的内容
	 */
	private String content;

	/**
	 * 报名开始时间
	 */
	private int begin_datetime;
	/**
	 * 报名结束时间
	 */
	private int stop_datetime;

	/**
	 * 报名表状态（是否结束）
	 */
	private int status;
	/**
	 * IP报名限制
	 */
	private int ip_limit_day;
	/**
	 * 报名表ID
	 */
	private int template_id;
	/**
	 * 总人数限制
	 */
	private int count_sum_limit;
	/**
	 * 是否匿名报名
	 */
	private int anonymous;
	/**
	 * 每人每天限制
	 */
	private int person_day_limit;
	/**
	 * 每人限制
	 */
	private int person_limit;

	/**
	 * 要填写的字段个数
	 */
	private int field_count;

	/**
	 * 要填写的字段列表
	 */
	private List<SignupField> field_list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Begin and stop times are ints, unlike RedPacket's String stop time, so ordering them is a
	 * plain int comparison. Unset values read 0.
	 */
	public int getBegin_datetime() {
		return begin_datetime;
	}

	public void setBegin_datetime(int begin_datetime) {
		this.begin_datetime = begin_datetime;
	}

	public int getStop_datetime() {
		return stop_datetime;
	}

	public void setStop_datetime(int stop_datetime) {
		this.stop_datetime = stop_datetime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIp_limit_day() {
		return ip_limit_day;
	}

	public void setIp_limit_day(int ip_limit_day) {
		this.ip_limit_day = ip_limit_day;
	}

	public int getTemplate_id() {
		return template_id;
	}

	public void setTemplate_id(int template_id) {
		this.template_id = template_id;
	}

	public int getCount_sum_limit() {
		return count_sum_limit;
	}

	public void setCount_sum_limit(int count_sum_limit) {
		this.count_sum_limit = count_sum_limit;
	}

	public int getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(int anonymous) {
		this.anonymous = anonymous;
	}

	public int getPerson_day_limit() {
		return person_day_limit;
	}

	public void setPerson_day_limit(int person_day_limit) {
		this.person_day_limit = person_day_limit;
	}

	public int getPerson_limit() {
		return person_limit;
	}

	public void setPerson_limit(int person_limit) {
		this.person_limit = person_limit;
	}

	/**
	 * Returns the stored count only and is not derived from field_list. After setField_list with 3
	 * entries it still returns its old value, such as 0, until setField_count(3) is called.
	 */
	public int getField_count() {
		return field_count;
	}

	public void setField_count(int field_count) {
		this.field_count = field_count;
	}

	/**
	 * Returns the stored List reference, or null if it was never set. Changes made through it show
	 * up in this Signup.
	 */
	public List<SignupField> getField_list() {
		return field_list;
	}

	public void setField_list(List<SignupField> field_list) {
		this.field_list = field_list;
	}

	/**
	 * 该字段属性
	 */
	public class SignupField implements Serializable {

		/**
		 * SignupField is a non-static inner class, so each entry holds a hidden reference to its
		 * enclosing Signup. Java serialization of an entry also writes that Signup.
		 */
		private int id;
		private String input_name;
		private String title;
		/**
		 * An int flag kept as given; nothing here ties it to default_value or input_type.
		 */
		private int required;
		private String input_type;
		private String default_value;
		private String attach_value;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getInput_name() {
			return input_name;
		}

		public void setInput_name(String input_name) {
			this.input_name = input_name;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getRequired() {
			return required;
		}

		public void setRequired(int required) {
			this.required = required;
		}

		public String getInput_type() {
			return input_type;
		}

		public void setInput_type(String input_type) {
			this.input_type = input_type;
		}

		public String getDefault_value() {
			return default_value;
		}

		public void setDefault_value(String default_value) {
			this.default_value = default_value;
		}

		public String getAttach_value() {
			return attach_value;
		}

		public void setAttach_value(String attach_value) {
			this.attach_value = attach_value;
		}

	}
}
