/*
 * Splash ad response whose info holds the ad state, picture and background urls, a click url and
 * the display time; the info object itself extends NetBean too.
 */
package com.velmero.app.bean;

/**
 * 启动页广告
 */
public class Splash extends NetBean {

	private SplashBean info;

	public SplashBean getInfo() {
		return info;
	}

	/**
	 * status 为 "1" 时有广告；stop_time 为毫秒
	 */
	public static class SplashBean extends NetBean {
		private String status;
		private String pic_url;
		private String bg_url;
		private String url;
		private long stop_time;

		public String getStatus() {
			return status;
		}

		public String getPic_url() {
			return pic_url;
		}

		public String getBg_url() {
			return bg_url;
		}

		public String getUrl() {
			return url;
		}

		public long getStop_time() {
			return stop_time;
		}
	}
}
