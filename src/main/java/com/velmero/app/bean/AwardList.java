/*
 * Declares AwardList as a PageBean whose elements are AwardBean records. Each record holds six
 * string fields with plain getters and setters and no conversion.
 */
package com.velmero.app.bean;

/**
 * 奖品列表
 * 
 */
public class AwardList extends PageBean<AwardList.AwardBean> {

	/**
	 * AwardBean is a non-static inner class, so creating one in code needs an enclosing AwardList
	 * instance; it also inherits whatever NetBean holds.
	 */
	public class AwardBean extends NetBean{
		private String choujiang_title;
		private String award_name;
		private String award_explain;
		/**
		 * create_time and award_stop_time are kept as raw strings, and no parsing happens here.
		 */
		private String create_time;
		private String award_code;
		private String award_stop_time;
		
		public String getChoujiang_title() {
			return choujiang_title;
		}
		public void setChoujiang_title(String choujiang_title) {
			this.choujiang_title = choujiang_title;
		}
		public String getAward_name() {
			return award_name;
		}
		public void setAward_name(String award_name) {
			this.award_name = award_name;
		}
		public String getAward_explain() {
			return award_explain;
		}
		public void setAward_explain(String award_explain) {
			this.award_explain = award_explain;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getAward_code() {
			return award_code;
		}
		public void setAward_code(String award_code) {
			this.award_code = award_code;
		}
		public String getAward_stop_time() {
			return award_stop_time;
		}
		public void setAward_stop_time(String award_stop_time) {
			this.award_stop_time = award_stop_time;
		}
	}
}
