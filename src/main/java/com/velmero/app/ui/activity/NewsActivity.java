/*
 * Shows one news or subject article in a web view, chosen by an id and a type read from the
 * launching intent, with a bottom bar for like, favorite, share and comment and a title-bar button
 * that opens a font dialog. initData reads the extras and builds the like and favorite helpers.
 * initListeners then configures the web view with the NewsAJI script bridge and calls loadNews,
 * whose callback receives the result. Nearly every user action first checks isNewsValid, so it
 * does nothing until `news` holds a response with code 0. A page script can start shake detection
 * through registerSensor, but a shake only fires while shakeState is 3, and onDestroy unregisters
 * the sensor.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.News;
import com.velmero.app.ui.dialog.FontDialog;
import com.velmero.app.ui.dialog.ReviewDialog;
import com.velmero.app.ui.dialog.ShareDialog;
import com.velmero.app.utils.ArticleFavoriteHelper;
import com.velmero.app.utils.ArticleLikeHelper;
import com.velmero.app.utils.BitFlags;
import com.velmero.app.webview.FullscreenChromeClient;
import com.velmero.app.webview.JsCallback;
import com.velmero.app.webview.LswbWebView;
import com.velmero.app.webview.NetBeanProvider;
import com.velmero.app.webview.NewsAJI;
import com.velmero.app.widget.EditTextPlus;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.widget.TextViewPlus;
import com.velmero.app.wxapi.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * Implements SensorEventListener for shake detection, and NetBeanProvider so that web-view code
 * can reach the loaded article through getNetBean.
 */
public class NewsActivity extends SwipeBackActivity implements SensorEventListener, NetBeanProvider {
	/**
	 * initData reads both keys with Bundle.getInt, so a missing key gives 0. The like and favorite
	 * paths index enum values with type minus one, so the type must be at least 1.
	 */
	public final static String EXTRA_NEWS_ID = "news_id";
	public final static String EXTRA_NEWS_TYPE = "news_type";

	public final static String TAG = NewsActivity.class.getSimpleName();

	/**
	 * This name is passed with NewsAJI.class to FullscreenChromeClient, which sets up the page's
	 * script bridge.
	 */
	public final static String JS_INTERFACE_NAME = "AJI";

	@BindView(id = R.id.wv_news_webview)
	LswbWebView webView;

	@BindView(id = R.id.el_news_loading)
	EmptyLayout emptyLayout;

	@BindView(id = R.id.rl_bottom_bar)
	RelativeLayout bottomBar;

	@BindView(id = R.id.tvp_bottom_bar_back, click = true)
	private TextViewPlus backButton;

	@BindView(id = R.id.tvp_bottom_bar_star, click = true)
	TextViewPlus starButton;

	@BindView(id = R.id.tvp_bottom_bar_share, click = true)
	private TextViewPlus shareButton;

	@BindView(id = R.id.tvp_bottom_bar_like, click = true)
	TextViewPlus likeButton;

	@BindView(id = R.id.tvp_bottom_bar_change_to_keyboard, click = true)
	TextViewPlus changeToKeyboardButton;

	@BindView(id = R.id.ll_bottom_bar_toolbar)
	private LinearLayout bottomBarToolbar;

	@BindView(id = R.id.ll_bottom_bar_keyboard)
	LinearLayout bottomBarKeyboard;

	@BindView(id = R.id.iv_bottom_bar_change_to_toolbar, click = true)
	private ImageView changeToToolbarImage;

	@BindView(id = R.id.et_bottom_bar_review_content)
	EditTextPlus reviewInput;

	@BindView(id = R.id.tv_botoom_bar_send_review, click = true)
	private TextView sendReviewButton;

	@BindView(id = R.id.rl_title_bar)
	private RelativeLayout newsTitleBar;

	/**
	 * The defaults hold until initData overwrites them. In loadNews, type 2 selects the subject
	 * endpoint and any other value selects the news endpoint.
	 */
	private int newsId = 0, newsType = 1;

	/**
	 * Both are filled through the public setters. An empty shareImage is replaced by a fixed
	 * default image when the share button is pressed.
	 */
	private String shareTitle, shareImage;

	private FontDialog fontDialog;

	private ReviewDialog reviewDialog;

	private ShareDialog shareDialog;

	private ArticleLikeHelper likeHelper;

	JsCallback commentLikeCallback;

	private ArticleFavoriteHelper favoriteHelper;

	public ArticleLikeHelper reviewLikeHelper;

	/**
	 * Holds the loaded article, or null before any load. isNewsValid and getNetBean both read this
	 * field.
	 */
	News.NewsBean news = null;

	private int pendingStatus = 0, pendingType = 0;

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareImage(String shareImage) {
		this.shareImage = shareImage;
	}

	public String getShareImage() {
		return shareImage;
	}

	/**
	 * Type 1 builds the root path plus the id and ".html", and any other type puts the id under
	 * the news path. For example, id 42 with type 1 ends in "/42.html".
	 */
	public String getShareUrl() {
		return getNewsType() == 1 ? "http://m.newsportal.example/" + getNewsId() + ".html"
				: "http://m.newsportal.example/news/" + getNewsId() + ".html";
	}

	public EmptyLayout getEmptyLayout() {
		return emptyLayout;
	}

	public LswbWebView getWebView() {
		return webView;
	}

	public TextViewPlus getStarButton() {
		return starButton;
	}

	@Override
	public NetBean getNetBean() {
		return news;
	}

	public void setCommentLikeCallback(JsCallback jsCallback) {
		commentLikeCallback = jsCallback;
	}

	/**
	 * Acts only on RESULT_OK with request code 3, where it repeats toggleFavorite. Any other
	 * request or result code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 3:
				toggleFavorite();
				break;
			}
			break;
		}

	}

	@Override
	public void initData() {
		super.initData();
		// The intent must carry extras, because getExtras returns null otherwise and the next line
		// would then fail.
		Bundle bundle = getIntent().getExtras();
		setNewsId(bundle.getInt(EXTRA_NEWS_ID));
		setNewsType(bundle.getInt(EXTRA_NEWS_TYPE));

		// There are two like helpers: one for the article itself, built with the extra true flag,
		// and a public one for review likes. Each gets a callback object that wraps this activity.
		likeHelper = new ArticleLikeHelper((BaseActivity) activity, new NewsLikeCallback(this), true);

		reviewLikeHelper = new ArticleLikeHelper((BaseActivity) activity, new NewsLikeNotifyCallback(this));

		favoriteHelper = new ArticleFavoriteHelper((BaseActivity) activity, new NewsFavoriteCallback(this));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		emptyLayout.setOnLayoutClickListener(new NewsRetryListener(this));

		// The web view gets its settings and its default font size from the stored app properties
		// before loadNews runs, so the response lands in a configured view.
		LswbWebView.setupSettings(webView, null,
				new FullscreenChromeClient(JS_INTERFACE_NAME, NewsAJI.class)).setDefaultFontSize(AppContext
				.getInstance().getProperties().getFontsize());
		loadNews();
	}

	/**
	 * Code 0 counts as a successful load. Like, share, comment, favorite, sending a review and the
	 * font dialog all check this first.
	 */
	public boolean isNewsValid() {
		return news != null && news.getCode() == 0;
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.tvp_bottom_bar_back:
			activity.finish();
			break;
		case R.id.tvp_bottom_bar_like:
			if( isNewsValid() ) {
				// The button's current selected state tells the helper which way to toggle. Type 1
				// maps to the first LikeType constant and type 2 to the second.
				likeHelper.toggleLike(likeButton.isSelected(), newsId, ArticleLikeHelper.LikeType.values()[this.newsType - 1]);
			}
			break;
		case R.id.tvp_bottom_bar_share:
			if( isNewsValid() ) {
				// Type 1 shares the root article path and other types share the subject path. This
				// differs from getShareUrl, which uses the news path for types other than 1.
				String shareUrl = getNewsType() == 1 ? "http://m.newsportal.example/" + getNewsId()
						+ ".html" : "http://m.newsportal.example/subject/" + getNewsId() + ".html";
				String shareImg = StringUtils.isEmpty(shareImage)
						? "http://m.newsportal.example/Public/images/5.png" : shareImage;
				ShareHelper.share(this, shareTitle, shareUrl, shareImg, getNewsId(), getNewsType());
			}
			break;
		case R.id.tvp_bottom_bar_change_to_keyboard:
			// Opens commenting only when the article's comment_status is nonzero.
			if( isNewsValid() && news.getComment_status() != 0 ) {
				openComment(activity, getNewsId(), getNewsType());
			}
			break;
		case R.id.tvp_bottom_bar_star:
			toggleFavorite();
			break;
		case R.id.iv_bottom_bar_change_to_toolbar:
			animateBottomBar(bottomBarKeyboard, bottomBarToolbar);
			break;
		case R.id.tv_botoom_bar_send_review:
			sendReview(reviewInput);
			break;
		}
	}

	/**
	 * Slides the bar out over 120 ms with an accelerating curve. setFillAfter keeps the bar at its
	 * end position until NewsSwitchAnimListener, which receives both views, takes over. For
	 * example, with screenHeight 1920 and a bar top of 1776, the offset is 144 px.
	 */
	private void animateBottomBar(final View out, final View in) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
		final int bottomMargin = params.bottomMargin;
		params.bottomMargin = 0;
		webView.setLayoutParams(params);

		// The bar is moved down by the distance from its top to AppContext.screenHeight, which
		// slides it off-screen. The bottom margin is cleared first so the web view fills the space
		// during the slide. The old margin is handed to the listener so it can be restored
		// afterwards.
		int offset = AppContext.screenHeight - bottomBar.getTop();
		TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, offset);
		transAnim.setDuration(120L);
		transAnim.setInterpolator(new AccelerateInterpolator());
		transAnim.setFillAfter(true);
		transAnim.setAnimationListener(new NewsSwitchAnimListener(this, out, in, offset,
				bottomMargin));
		bottomBar.startAnimation(transAnim);
	}

	/**
	 * Empty input shows a prompt and sends nothing. user_id is added only for a logged-in user,
	 * and the callback receives the input view.
	 */
	private void sendReview(EditText reviewInput) {
		if( isNewsValid() ) {
			String content = reviewInput.getText().toString();
			if (StringUtils.isEmpty(content)) {
				ViewInject.toast("请输入评论内容!");
			}
			else {
				HttpParams param = new HttpParams();
				if (AppContext.getInstance().isLoggedIn()) {
					param.put("user_id", AppContext.getInstance().getLoginUserId());
				}
				param.put("id", newsId);
				param.put("type", newsType);
				param.put("content", content);

				// TYPE_LOADING is set on the layout before the request is sent, both here and in
				// loadNews.
				emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
				getHttp().post("http://api.newsportal.example/index.php/review/comment", param,
						new NewsCommentCallback(this, activity, NetBean.class, reviewInput));
			}
		}
	}

	/**
	 * Reads bits 0 to 2 of the low byte of flags through BitFlags.getBit. Bit 0 set removes the
	 * bottom margin, otherwise it is set to the bottom bar height. Bit 1 does the same for the top
	 * margin and the title bar height. Bit 2 turns fullscreen and no-limits layout on, and
	 * clearing it turns both off.
	 */
	public void applyWindowFlags(int flags) {
		if (BitFlags.getBit((byte) flags, 0) == 1) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
			params.bottomMargin = 0;
			webView.setLayoutParams(params);
		}
		else {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
			params.bottomMargin = (int) getResources().getDimension(R.dimen.bottombar_height);
			webView.setLayoutParams(params);
		}

		if (BitFlags.getBit((byte) flags, 1) == 1) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
			params.topMargin = 0;
			webView.setLayoutParams(params);
		}
		else {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(R.dimen.titlebar_height);
			webView.setLayoutParams(params);
		}

		if (BitFlags.getBit((byte) flags, 2) == 1) {
			final WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// FLAG_FULLSCREEN is changed through the attributes object, and FLAG_LAYOUT_NO_LIMITS
			// through addFlags and clearFlags. Both branches always change the two flags together.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else {
			final WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * Ignored until the article is valid. The star's selected state gives the current favorite
	 * state, and type minus one picks the FavoriteType.
	 */
	public void toggleFavorite() {
		if( isNewsValid() ) {
			favoriteHelper.toggleFavorite(starButton.isSelected(), newsId,
					ArticleFavoriteHelper.FavoriteType.values()[this.newsType - 1]);
		}
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	// 初始化view
	@Override
	public void setLayout() {
		setContentView(R.layout.activity_news);
	}

	@Override
	protected void onTitleBarViewsReady(ImageView leftImage, ImageView rightImage, TextView titleText) {
		super.onTitleBarViewsReady(leftImage, rightImage, titleText);

		leftImage.setVisibility(View.GONE);
		rightImage.setImageResource(R.drawable.share_more_white);
		titleText.setVisibility(View.GONE);
	}

	/**
	 * The font dialog is created on first use and reused after that. It shows only once the
	 * article is valid.
	 */
	@Override
	protected void onRightClick() {
		if( isNewsValid() ) {
			if (fontDialog == null)
				fontDialog = new FontDialog(activity);
			fontDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LswbWebView.resume(webView);
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(activity);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LswbWebView.pause(webView);
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(activity);
	}

	/**
	 * Dismisses and drops any dialogs that exist, destroys the web view, then unregisters the
	 * sensor. unregisterSensor checks for null itself, so this also works when shake detection was
	 * never started.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
		if (fontDialog != null) {
			fontDialog.dismiss();
			fontDialog = null;
		}
		if (reviewDialog != null) {
			reviewDialog.dismiss();
			reviewDialog = null;
		}
		LswbWebView.destroyView(webView);

		unregisterSensor();
	}

	/**
	 * 获取新闻
	 */
	public void loadNews() {
		HttpParams params = new HttpParams();
		if (AppContext.getInstance().isLoggedIn()) {
			params.put("user_id", AppContext.getInstance().getLoginUserId());
		}
		params.put("id", getNewsId());
		params.put("imei", AppContext.getInstance().getUniqueDeviceId());
		String url = 2 == this.getNewsType() ? "http://api.newsportal.example/index.php/subject/get_content"
				: "http://api.newsportal.example/index.php/news/get_content";

		emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
		getHttp().post(url, params, new NewsLoadCallback(this, activity, News.class));

	}

	public News.NewsBean getNews() {
		return news;
	}

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Vibrator vibrator;
	private SoundPool soundPool;

	private JsCallback shakeCallback;

	private long lastShakeTime;
	private float lastAccelX, lastAccelY, lastAccelZ;
	boolean shakeTriggered = false;
	public int shakeState;
	boolean busy;
	private Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	/**
	 * The callback is marked repeatable so it can fire on every shake. The accelerometer listens
	 * at game rate, and a one-stream SoundPool loads the reward sound under key 1. Without an
	 * accelerometer nothing is stored, and only shakeTriggered is cleared.
	 */
	public void registerSensor(JsCallback callback) {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (sensorManager != null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

			callback.setRepeatable(true);
			shakeCallback = callback;

			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);

			soundIds.put(1, soundPool.load(activity, R.raw.reward_sound, 1));
		}
		shakeTriggered = false;
	}

	/**
	 * Stops sensor events and frees the sound pool, if each was set up.
	 */
	public void unregisterSensor() {
		if (accelerometer != null && sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		if (soundPool != null) {
			soundPool.release();
		}
	}

	/**
	 * Plays at the music stream's current volume as a fraction of its maximum. For example, volume
	 * 9 of 15 gives 0.6 on both channels, with priority 1, no loop and normal rate.
	 */
	private void playRewardSound() {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
		soundPool.play(soundIds.get(1), volume, volume, 1, 0, 1.0f);
	}

	/**
	 * Samples at most every 50 ms. speed is the size of the change in acceleration divided by the
	 * elapsed milliseconds, times 100. For example, a change of (3, 4, 0) over 50 ms gives 5 / 50
	 * * 100 = 10, and reaching 45 over 50 ms needs a change of at least 22.5.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		// On the first event lastShakeTime is 0, so deltaTime is huge and speed is near zero. That
		// event only records the starting acceleration.
		long deltaTime = currentTime - lastShakeTime;

		if (deltaTime >= 50) {
			lastShakeTime = currentTime;
			float accelX = event.values[0];
			float accelY = event.values[1];
			float accelZ = event.values[2];

			float deltaX = accelX - lastAccelX;
			float deltaY = accelY - lastAccelY;
			float deltaZ = accelZ - lastAccelZ;
			lastAccelX = accelX;
			lastAccelY = accelY;
			lastAccelZ = accelZ;
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / deltaTime * 100;
			// Fires only while shakeState is 3 and shakeTriggered is false. The flag blocks
			// further firing until it is cleared: registerSensor clears it, and
			// NewsResetFlagRunnable is posted to run 1000 ms later.
			if (shakeState == 3 && speed >= 45 && !shakeTriggered) {
				shakeTriggered = true;
				playRewardSound();
				vibrator.vibrate(300);
				shakeCallback.invoke();
				handler.postDelayed(new NewsResetFlagRunnable(this), 1000);
			}
		}
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
