/*
 * Describes a single news response: a NetBean whose info field carries one NewsBean. NewsBean
 * holds the article's text, images, video links, counters, flags and labels, plus an optional
 * LikeBean. Every NewsBean member is a plain field with a getter and setter and no conversion, so
 * values come back exactly as stored. LikeBean and NewsBean are static nested classes, so either
 * can be created without a News instance.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 新闻实体类
 * 
 */
public class News extends NetBean {
	
	/**
	 * Nothing here initialises info, so getInfo returns null until setInfo runs or the field is
	 * filled some other way.
	 */
	private NewsBean info;

	public NewsBean getInfo() {
		return info;
	}

	public void setInfo(NewsBean info) {
		this.info = info;
	}

	/**
	 * Serializable, so it can be written with Java serialization. like_count can be set only
	 * through a constructor and has no getter in this class; like_status has both accessors.
	 */
	public static class LikeBean implements Serializable{
		private int like_status;
		private int like_count;
		
		/**
		 * Both counters start at 0, the same values as the int field defaults.
		 */
		public LikeBean(){
			like_status = 0;
			like_count = 0;
		}
		
		public LikeBean(int like_status, int like_count) {
			super();
			this.like_status = like_status;
			this.like_count = like_count;
		}
		public int getLike_status() {
			return like_status;
		}
		public void setLike_status(int like_status) {
			this.like_status = like_status;
		}
		
	}

	/**
	 * NewsBean is itself a NetBean, so it carries the NetBean fields in addition to the ones
	 * below.
	 */
	public static class NewsBean extends NetBean {
		
		/**
		 * No default LikeBean is created, so getLike can return null, and callers reading
		 * like_status must check for that first.
		 */
		private LikeBean like;
		private String templete_url;
		
		private String title;
		private String source; //发布单位
		private String summary;
		private String cover_img;

		/**
		 * video is an int stored as given; the picture and the ogg and mp4 URLs are separate
		 * strings, and none is checked against the flag.
		 */
		private String video_pic;
		private String video_ogg_url;
		private String video_mp4_url;
		private int video;

		private int visit_num;		//访问次数
		/**
		 * is_remote and remote_url are stored separately, and the class does not check that a URL
		 * is present when is_remote is set.
		 */
		private int is_remote;
		private String remote_url;

		private String keywords; //标签
		
		private String release_datetime; //发布时间
		/**
		 * Int fields left unset read as 0, the Java default, so is_favorite, menu_id and the other
		 * counters report 0 when absent.
		 */
		private int is_favorite;		
		private int menu_id;
		
		private String menu_name;
		/**
		 * release, release_date, release_datetime and create_time are four separate strings, with
		 * no parsing or cross-checking between them.
		 */
		private String release;
		private String release_date;
		private String create_time;

		/**
		 * choujiang, vote and signup each pair with an _id field, and the two values of a pair are
		 * set independently.
		 */
		private int choujiang;
		private int choujiang_id;
		
		private int vote;
		private int vote_id;

		private int signup;
		private int signup_id;

		private int comment_status; //是否允许评论
		
		private String content;
		
		//图片
		private int atlas; // 0表示单张图  大于0表示多张图
		/**
		 * label_title and label_color are kept as given; colour strings are not validated here.
		 */
		private String label_title;
		private String label_color;
		
		/**
		 * cover_img1 and cover_img2, like cover_img, are returned without the "!w360" suffix that
		 * the favourite and history beans add to their cover image.
		 */
		private String cover_img1;
		private String cover_img2;
		
		/**
		 * news_id is a String here, unlike the int news_id in the favourite and history beans.
		 */
		private String news_title;
		private String news_id;
		private String review_content;
		private int is_vr;
		
		
		
		public int getIs_vr() {
			return is_vr;
		}

		public void setIs_vr(int is_vr) {
			this.is_vr = is_vr;
		}

		public String getReview_content() {
			return review_content;
		}

		public void setReview_content(String review_content) {
			this.review_content = review_content;
		}

		public String getNews_id() {
			return news_id;
		}

		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}

		public String getNews_title() {
			return news_title;
		}

		public void setNews_title(String news_title) {
			this.news_title = news_title;
		}

		public String getKeywords() {
			return keywords;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCover_img1() {
			return cover_img1;
		}

		public void setCover_img1(String cover_img1) {
			this.cover_img1 = cover_img1;
		}

		public String getCover_img2() {
			return cover_img2;
		}

		public void setCover_img2(String cover_img2) {
			this.cover_img2 = cover_img2;
		}

		public int getAtlas() {
			return atlas;
		}

		public void setAtlas(int atlas) {
			this.atlas = atlas;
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

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getRelease() {
			return release;
		}

		public void setRelease(String release) {
			this.release = release;
		}

		public String getRelease_date() {
			return release_date;
		}

		public void setRelease_date(String release_date) {
			this.release_date = release_date;
		}

		public int getIs_favorite() {
			return is_favorite;
		}

		public void setIs_favorite(int is_favorite) {
			this.is_favorite = is_favorite;
		}
		
		public String getRelease_datetime() {
			return release_datetime;
		}

		public void setRelease_datetime(String release_datetime) {
			this.release_datetime = release_datetime;
		}

		public String getRemote_url() {
			return remote_url;
		}

		public void setRemote_url(String remote_url) {
			this.remote_url = remote_url;
		}

		public int getIs_remote() {
			return is_remote;
		}

		public void setIs_remote(int is_remote) {
			this.is_remote = is_remote;
		}
		
		public int getVisit_num() {
			return visit_num;
		}

		public void setVisit_num(int visit_num) {
			this.visit_num = visit_num;
		}

		public String getCover_img() {
			return cover_img;
		}

		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getMenu_name() {
			return menu_name;
		}

		public void setMenu_name(String menu_name) {
			this.menu_name = menu_name;
		}

		public int getMenu_id() {
			return menu_id;
		}

		public void setMenu_id(int menu_id) {
			this.menu_id = menu_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getComment_status() {
			return comment_status;
		}

		public void setComment_status(int comment_status) {
			this.comment_status = comment_status;
		}

		public int getChoujiang() {
			return choujiang;
		}

		public void setChoujiang(int choujiang) {
			this.choujiang = choujiang;
		}

		public int getChoujiang_id() {
			return choujiang_id;
		}

		public void setChoujiang_id(int choujiang_id) {
			this.choujiang_id = choujiang_id;
		}

		public int getVote() {
			return vote;
		}

		public void setVote(int vote) {
			this.vote = vote;
		}

		public int getVote_id() {
			return vote_id;
		}

		public void setVote_id(int vote_id) {
			this.vote_id = vote_id;
		}

		public int getSignup() {
			return signup;
		}

		public void setSignup(int signup) {
			this.signup = signup;
		}

		public int getSignup_id() {
			return signup_id;
		}

		public void setSignup_id(int signup_id) {
			this.signup_id = signup_id;
		}

		public int getVideo() {
			return video;
		}

		public void setVideo(int video) {
			this.video = video;
		}

		public String getVideo_pic() {
			return video_pic;
		}

		public void setVideo_pic(String video_pic) {
			this.video_pic = video_pic;
		}

		public String getVideo_ogg_url() {
			return video_ogg_url;
		}

		public void setVideo_ogg_url(String video_ogg_url) {
			this.video_ogg_url = video_ogg_url;
		}

		public String getVideo_mp4_url() {
			return video_mp4_url;
		}

		public void setVideo_mp4_url(String video_mp4_url) {
			this.video_mp4_url = video_mp4_url;
		}

		public String getTemplete_url() {
			return templete_url;
		}

		public void setTemplete_url(String templete_url) {
			this.templete_url = templete_url;
		}

		public LikeBean getLike() {
			return like;
		}

		public void setLike(LikeBean like) {
			this.like = like;
		}
		
		
		
	}
}
