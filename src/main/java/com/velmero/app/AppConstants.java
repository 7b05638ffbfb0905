/*
 * Holds the app's shared constants: endpoint URLs formed by appending paths to one API base, page
 * sizes, broadcast action names, preference names and cache directories. Every field is public
 * static final and a compile-time constant, so Java inlines each value into the classes that read
 * it, and a change takes effect only when those classes are recompiled.
 */
package com.velmero.app;

/**
 * 存放App的静态常量
 */
public class AppConstants {

	// sharepreferences file name or option name
	public static final String MENU_FILE_NAME = "menu_file";
	/**
	 * MENU_FILE_NAME names a preference file and MENU_STRING_KEY the key inside it, so code that
	 * writes the value and code that reads it must use the same pair.
	 */
	public static final String MENU_STRING_KEY = "menu_string";

	/**
	 * API接口地址
	 */
	public static final String API_BASE_URL = "http://api.newsapp.example/index.php/";

	/**
	 * API_BASE_URL ends with a slash, so each path appended here starts without one, and changing
	 * the base moves every endpoint built from it at once.
	 */
	public static final String NEWS_LIST_URL = API_BASE_URL + "news/get_list";
	public static final String NEWS_CONTENT_URL = API_BASE_URL + "news/get_content";
	public static final String RELEVANT_NEWS_URL = API_BASE_URL + "relevant/get_news_relevants";

	public static final String ACTIVITY_LIST_URL = API_BASE_URL + "activity/get_list";
	public static final String ACTIVITY_CONTENT_URL = API_BASE_URL + "activity/get_content";

	public static final String SUBJECT_LIST_URL = API_BASE_URL + "subject/get_list";
	public static final String SUBJECT_CONTENT_URL = API_BASE_URL + "subject/get_content";

	public static final String LUCKDRAW_INFO_URL = API_BASE_URL + "choujiang/get_info";
	public static final String LUCKDRAW_HANDLE_URL = API_BASE_URL + "choujiang/luckdraw_handle";

	public static final String MENUS_URL = API_BASE_URL + "menus";

	/**
	 * This is an absolute address on a separate static host, not built from API_BASE_URL, so it
	 * does not follow changes to the base.
	 */
	public static final String SERVICE_IMAGE_URL = "http://static.newsapp.example/img/service_img.jpg";

	// App升级
	public static final String UPGRADE_URL = API_BASE_URL + "upgrade";

	// 功能开通
	public static final String ACCESS_OPEN_URL = API_BASE_URL + "access/open";

	// 启动页图片
	public static final String START_SCREEN_URL = API_BASE_URL + "advert/start_screen";

	// 登录
	public static final String LOGIN_URL = API_BASE_URL + "user/login";

	// 发送手机号码获取短信验证码
	public static final String SMS_CODE_URL = API_BASE_URL + "user/get_sms_code";

	// 用户注册
	public static final String REGISTER_URL = API_BASE_URL + "user/register";

	// 重置密码
	public static final String RESET_PASSWORD_URL = API_BASE_URL + "user/reset_password";

	// 积分列表
	public static final String SCORE_LIST_URL = API_BASE_URL + "user/score_list";

	// 收藏列表
	public static final String USER_FAVORITE_URL = API_BASE_URL + "user/favorite";

	// 评论列表
	public static final String NEWS_REVIEW_URL = API_BASE_URL + "user/news_review";

	// 最近阅读列表
	public static final String HISTORY_URL = API_BASE_URL + "user/history";

	// 奖品列表
	public static final String AWARD_LIST_URL = API_BASE_URL + "user/award_list";

	// 用户举报
	public static final String USER_REPORT_URL = API_BASE_URL + "user/report";

	// 举报提交
	public static final String REPORT_SUBMIT_URL = API_BASE_URL + "report/submit";

	// 获取用户信息页
	public static final String USER_INFO_URL = API_BASE_URL + "user/get_info";

	// 修改密码
	public static final String CHANGE_PASSWORD_URL = API_BASE_URL + "user/change_password";

	// 搜索
	public static final String SEARCH_URL = API_BASE_URL + "search";

	// 获取用户信息页
	public static final String USER_INFO_ALT_URL = API_BASE_URL + "user/get_info";
	// 表单提交
	public static final String CHANGE_DATA_URL = API_BASE_URL + "user/change_data";
	// 上传头像
	public static final String UPLOAD_HEAD_URL = API_BASE_URL + "user/upload_head";
	
	// 评论列表
	public static final String REVIEWS_URL = API_BASE_URL + "review/get_reviews";
	// 发表评论
	public static final String REVIEW_COMMENT_URL = API_BASE_URL + "review/comment";

	// 收藏
	public static final String FAVORITE_URL = API_BASE_URL + "favorite";
	/**
	 * The favorite segment is repeated here rather than reused from FAVORITE_URL, so editing one
	 * of the two strings does not carry over to the other.
	 */
	public static final String FAVORITE_REMOVE_URL = API_BASE_URL + "favorite/remove";
	// 投票
	public static final String VOTE_URL = API_BASE_URL + "vote";
	// 提交投票信息
	public static final String VOTE_COMMENT_URL = API_BASE_URL + "vote/comment";
	// 报名
	public static final String SIGNUP_URL = API_BASE_URL + "signup";
	// 提交报名信息
	public static final String SIGNUP_COMMENT_URL = API_BASE_URL + "signup/comment";

	// 便民服务
	public static final String CONVENIENCE_URL = API_BASE_URL + "convenience";
	
	// 扫一扫
	public static final String SCAN_CODE_URL = API_BASE_URL + "scan_code";

	// 推送记录
	public static final String PUSH_RECORD_URL = API_BASE_URL + "push/record";

	// 点赞
	public static final String LIKE_URL = API_BASE_URL + "like";

	// 互动游戏
	public static final String GAME_URL = API_BASE_URL + "game";

	/**
	 * This is the root of the mobile web site, and SHOP_URL further down is built from it, so it
	 * must keep its trailing slash.
	 */
	public static final String WEB_ROOT_URL = "http://m.newsapp.example/";

	/**
	 * These stay separate constants even where the values match, so editing one size leaves
	 * callers of the other unchanged.
	 */
	public static final int PAGE_SIZE_SMALL = 15;
	public static final int PAGE_SIZE_DEFAULT = 15;
	public static final int MAX_ITEMS_LARGE = 45;
	public static final int MAX_ITEMS_XLARGE = 50;

	// 积分签到
	public static final String SIGN_STATUS_URL = API_BASE_URL + "integral/sign_status";
	public static final String SIGN_URL = API_BASE_URL + "integral/sign";
	public static final String SHARE_POINTS_URL = API_BASE_URL + "integral/share";

	public static final String SAMPLE_IMAGE_URL = "http://m.newsapp.example/Public/images/5.png";

	public static final int TYPE_DEFAULT = 0x01;

	public static final String EMPTY_STRING = "";
	public static final String PLATFORM_ANDROID = "android";

	/**
	 * AppContext.onCreate passes this flag to KJLoger.openDebugLog, so while it is false the
	 * library's debug logging stays off.
	 */
	public static final boolean IS_DEBUG = false;

	public static final String IMAGE_SUFFIX_360 = "!w360";
	public static final String IMAGE_SUFFIX_800 = "!w800";

	/**
	 * Action names carry the package prefix, and the sender and the receiver of a broadcast must
	 * use exactly the same string.
	 */
	public static final String ACTION_RECEIVE_NOTICE = "com.velmero.app.RECEIVE_NOTICE";
	public static final String ACTION_CLICK_RECEIVE_NOTICE = "com.velmero.app.CLICK_RECEIVE_NOTICE";

	public static final int NOTICE_TYPE_ONE = 0x01;
	public static final int NOTICE_TYPE_TWO = 0x02;

	public static final String APP_KEY = "newsapp";

	/**
	 * Both suffixes begin with a slash, so appending one to a directory path that has no trailing
	 * slash yields a child directory.
	 */
	public static final String CACHE_DIR_SUFFIX = "/cache";
	public static final String WEBVIEW_CACHE_SUFFIX = "/webviewCache";

	/**
	 * 内容展示的模板页面
	 */
	public static final String DEFAULT_TEMPLATE_URL = "http://static.newsapp.example/app_template/default.html";
	public static final String SAMPLE_NEWS_TITLE = "示例新闻";
	public static final String APP_URL_SCHEME = "http://api.newsapp.example/url?id=newsapp";

	public static final String SHOP_TITLE = "积分商城";

	/**
	 * This is a constant expression built from WEB_ROOT_URL; its path has no leading slash because
	 * the root already ends with one.
	 */
	public static final String SHOP_URL = AppConstants.WEB_ROOT_URL + "shop/";

	public static final String ACTIVE_TEMPLATE_URL = "http://static.portal.example/app_template/active.html";

	/**
	 * These are relative paths with no leading slash; AppContext.onCreate copies HTTP_CACHE_DIR
	 * into HttpConfig.cachePath before any other setup runs.
	 */
	public static final String HTTP_CACHE_DIR = "newsapp/httpCache";
	public static final String IMAGE_CACHE_DIR = "newsapp/imageCache";
	public static final String AUDIO_DIR = "newsapp/audio";
}
