/*
 * Models one page of news-list data. PageBean is typed with NewsBean items, and the page also
 * holds slide_list and adv_list, which are NewsList pages themselves, plus a last_id. Because
 * those two fields share the outer type, a page can nest further pages to any depth. NewsBean
 * accessors store and return fields as given, except the cover image getters, which add a suffix
 * on read.
 */
package com.velmero.app.bean;

import org.kymjs.kjframe.utils.StringUtils;

public class NewsList extends PageBean<NewsList.NewsBean> {


	private NewsList slide_list;
	private NewsList adv_list;
	/**
	 * This class gives last_id a getter but no setter, so Java code here can only read it. It
	 * stays 0 until it is assigned some other way.
	 */
	private int last_id;

	public NewsList getSlide_list() {
		return slide_list;
	}

	public void setSlide_list(NewsList slide_list) {
		this.slide_list = slide_list;
	}

	public NewsList getAdv_list() {
		return adv_list;
	}

	public void setAdv_list(NewsList adv_list) {
		this.adv_list = adv_list;
	}

	public int getLast_id() {
		return last_id;
	}

	/**
	 * Non-static inner class, so every instance holds a hidden reference to an enclosing NewsList,
	 * and Java code must create it through an outer instance, as in page.new NewsBean().
	 */
	public class NewsBean extends NetBean {

		private String title;
		private int create_time;
		private String summary;
		private int visit_num;
		private String source;
		private String menu_id;
		private String menu_name;
		private String cover_img;
		private int is_remote;
		private String remote_url;
		private String release_date;
		private String release_datetime;
		private String release;
		private String label_title;
		private String label_color;
		private String atlas;
		private String cover_img1;
		private String cover_img2;
		private String title_color;
		private String click_url;
		private int list_type;
		private int list_id;
		private int position;// 广告位置相关属性
		private boolean is_adv = false;// 广告位置相关属性

		public String getClick_url() {
			return click_url;
		}

		public void setClick_url(String click_url) {
			this.click_url = click_url;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public boolean getIs_adv() {
			return is_adv;
		}

		public void setIs_adv(boolean is_adv) {
			this.is_adv = is_adv;
		}

		public String getTitle_color() {
			return title_color;
		}

		public void setTitle_color(String title_color) {
			this.title_color = title_color;
		}

		private int display_title;

		public int getDisplay_title() {
			return display_title;
		}

		public void setDisplay_title(int display_title) {
			this.display_title = display_title;
		}

		public String getMenu_id() {
			return menu_id;
		}

		public void setMenu_id(String menu_id) {
			this.menu_id = menu_id;
		}

		public String getMenu_name() {
			return menu_name;
		}

		public void setMenu_name(String menu_name) {
			this.menu_name = menu_name;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getCreate_time() {
			return create_time;
		}

		public void setCreate_time(int create_time) {
			this.create_time = create_time;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		/**
		 * Whenever StringUtils.isEmpty returns true the stored value comes back unchanged; otherwise "!w360" is
		 * appended, e.g. "a.jpg" becomes "a.jpg!w360".
		 */
		public String getCover_img() {
			return StringUtils.isEmpty(cover_img) ? cover_img : cover_img + "!w360";
		}

		/**
		 * Same emptiness check as getCover_img on the same field, but with the "!w800" suffix, so
		 * "a.jpg" reads as "a.jpg!w800". Values for which StringUtils.isEmpty is true come back
		 * unchanged.
		 */
		public String getSlider_Coverimg() {
			return StringUtils.isEmpty(cover_img) ? cover_img : cover_img + "!w800";
		}

		/**
		 * Stores the raw value while the getters add a suffix on read, so passing a getter's
		 * result back in doubles it: "a.jpg!w360" would then read as "a.jpg!w360!w360".
		 */
		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public int getVisit_num() {
			return visit_num;
		}

		public void setVisit_num(int visit_num) {
			this.visit_num = visit_num;
		}

		public int getIs_remote() {
			return is_remote;
		}

		public void setIs_remote(int is_remote) {
			this.is_remote = is_remote;
		}

		public String getRemote_url() {
			return remote_url;
		}

		public void setRemote_url(String remote_url) {
			this.remote_url = remote_url;
		}

		public String getRelease_date() {
			return release_date;
		}

		public void setRelease_date(String release_date) {
			this.release_date = release_date;
		}

		public String getRelease_datetime() {
			return release_datetime;
		}

		public void setRelease_datetime(String release_datetime) {
			this.release_datetime = release_datetime;
		}

		public String getRelease() {
			return release;
		}

		public void setRelease(String release) {
			this.release = release;
		}

		public String getLabel_title() {
			return label_title;
		}

		public void setLabel_title(String label_title) {
			this.label_title = label_title;
		}

		public String getLabel_color() {
			return label_color;
		}

		public void setLabel_color(String label_color) {
			this.label_color = label_color;
		}

		public String getAtlas() {
			return atlas;
		}

		public void setAtlas(String atlas) {
			this.atlas = atlas;
		}

		/**
		 * Applies the getCover_img rule to its own field, so "c.jpg" reads as "c.jpg!w360". Values
		 * that StringUtils.isEmpty accepts are returned as stored.
		 */
		public String getCover_img1() {
			return StringUtils.isEmpty(cover_img1) ? cover_img1 : cover_img1 + "!w360";
		}

		public void setCover_img1(String cover_img1) {
			this.cover_img1 = cover_img1;
		}

		/**
		 * Mirror of getCover_img1 for cover_img2. Both setters keep raw values, so the suffix is
		 * added on each read and never saved.
		 */
		public String getCover_img2() {
			return StringUtils.isEmpty(cover_img2) ? cover_img2 : cover_img2 + "!w360";
		}

		public void setCover_img2(String cover_img2) {
			this.cover_img2 = cover_img2;
		}

		public int getList_type() {
			return list_type;
		}

		public void setList_type(int list_type) {
			this.list_type = list_type;
		}

		public int getList_id() {
			return list_id;
		}

		public void setList_id(int list_id) {
			this.list_id = list_id;
		}
	}
}
