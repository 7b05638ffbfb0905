/*
 * Paged list of convenience-service entries; each entry holds an icon, a title and a url, exposed
 * through getters only, with no setters.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 便民服务列表
 */
public class FacilitateList extends PageBean<FacilitateList.FacilitateBean> {

	public static class FacilitateBean implements Serializable {
		private String icon;
		private String title;
		private String url;

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
