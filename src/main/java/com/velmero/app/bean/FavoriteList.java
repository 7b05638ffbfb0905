/*
 * Declares FavoriteList as a PageBean of FavoriteBean records. Each bean is a plain holder of id,
 * type, title, image, remote link and label fields. The one derived value is the cover image URL,
 * which gets a "!w360" suffix when read.
 */
package com.velmero.app.bean;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * 收藏列表
 * 
 */
public class FavoriteList extends PageBean<FavoriteList.FavoriteBean> {

	/**
	 * Non-static inner class, so constructing one in code needs an enclosing FavoriteList
	 * instance.
	 */
	public class FavoriteBean extends NetBean{
		private int news_id;
		private String create_date;
		private int type;
		
		private String article_title;
		private String cover_img;
		private int is_remote;
		private String remote_url;
		
		private String label_title;
		private String label_color;
		
		
		
		public int getNews_id() {
			return news_id;
		}
		public void setNews_id(int news_id) {
			this.news_id = news_id;
		}
		public String getCreate_date() {
			return create_date;
		}
		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public String getArticle_title() {
			return article_title;
		}
		public void setArticle_title(String article_title) {
			this.article_title = article_title;
		}
		public String getCover_img() {
			// When StringUtils.isEmpty reports the stored value empty, it is returned unchanged;
			// otherwise "a.jpg" becomes "a.jpg!w360". The setter stores the raw value, so passing
			// a getter result back into setCover_img gives "a.jpg!w360!w360".
			return StringUtils.isEmpty(cover_img) ? cover_img : cover_img +"!w360";
		}
		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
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
	}
}
