/*
 * Paged list screen for one subject, built on RefreshListActivity. It requests subject/get_list
 * with the subject id from the intent, parses each page as a Subject, and opens the chosen news
 * article when an item is tapped. From the subject's m_info it keeps a share title, summary and
 * cover, and it shows that cover as a single list header image. onRightClick shares a link to the
 * subject page, although the right title-bar image is hidden.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.adapter.SubjectListAdapter;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.NewsList;
import com.velmero.app.bean.PageBean;
import com.velmero.app.bean.Subject;
import com.velmero.app.utils.JsonUtils;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.wxapi.ShareHelper;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 新闻列表页面
 *
 */
public class SubjectActivity extends RefreshListActivity {
	public static final String TAG = SubjectActivity.class.getSimpleName();
	public static final String EXTRA_SUBJECT_ID = "subject_id";

	private int subjectId;
	private String shareTitle;
	private String shareSummary;
	private String shareCover;

	private KJHttp imageLoader = KjSingletons.getHttpClient();

	/**
	 * 标题栏右侧点击分享或其它
	 */
	@Override
	protected void onRightClick(){
		// Sharing needs at least one loaded item; the link is built from subjectId, so id 12 gives
		// a path ending in newslist/12.html.
		if(dataList!=null && dataList.size()!=0){
			String url = "http://m.newsapp.example/newslist/" + this.subjectId + ".html";
			// A missing cover falls back to a fixed default image URL.
			String cover = (StringUtils.isEmpty(this.shareCover) ? "http://m.newsapp.example/Public/images/5.png" : this.shareCover);
			ShareHelper.share(this, this.shareTitle, url, cover, 0, 0);
		}
	}

	@Override
	protected void onTitleBarViewsReady(ImageView leftImage, ImageView rightImage, TextView titleText) {
		super.onTitleBarViewsReady(leftImage, rightImage, titleText);
		rightImage.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		super.initData();
		// The intent must carry extras; if subject_id is absent, getInt yields 0.
		subjectId = getIntent().getExtras().getInt(EXTRA_SUBJECT_ID);
	}

	@Override
	protected PageBean parseBean(String jsonData){
		return parseSubject(jsonData);
	}

	@Override
	protected void handleItem(NetBean item) {
		openNewsItem((NewsList.NewsBean)item );
	}

	protected void openNewsItem(NewsList.NewsBean item) {
		// The value 2 is passed to openNews as is, together with the item's id, remote flag and
		// remote URL.
		openNews(activity, item.getId(), 2,
				item.getIs_remote(), item.getRemote_url());
	}

	protected Subject parseSubject(String responseJson) {
		return (Subject) JsonUtils.fromJson(Subject.class, responseJson);
	}

	@Override
	protected void onPageLoaded(PageBean pageBean) {
		Subject subject = (Subject) pageBean;
		handleSubject(subject);
	}

	protected void handleSubject(Subject subject){
		// Pages without m_info leave the share data and header unchanged.
		if(subject.getM_info() == null){
			return;
		}
		// Share data is refreshed on page 0 or 1, or on a later page whose count differs from the
		// page size; for example, page 3 with a count equal to getPageSize() returns here.
		if(subject.getNow_page() != 0 && subject.getNow_page() != 1 && subject.getCount() == this.getPageSize()){
			return;
		}
		this.shareTitle = subject.getM_info().getTitle();
		this.shareSummary = subject.getM_info().getSummary();
		this.shareCover = subject.getM_info().getCover_img();
		loadHeaderCover();
	}

	private void loadHeaderCover(){
		// Only one header is added: once the list has a header, the cover is not loaded again.
		if(this.listView.getHeaderViewsCount() <= 0) {
			ImageView headerImage = new ImageView(activity);
			headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// The cover is requested at 800 by 200 with a default placeholder, and
			// ImageHeaderCallback receives the new image view.
			imageLoader.display(headerImage, shareCover, R.drawable.default_lswb_360270, 800, 200, new ImageHeaderCallback(this, headerImage));
		}
	}

	@Override
	protected KJAdapter createAdapter(AbsListView view, List list) {
		return new SubjectListAdapter(activity, view, list);
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.newsapp.example/index.php/subject/get_list";
	}

	@Override
	protected HttpParams createParams() {
		HttpParams params = new HttpParams();
		// The subject id is the only parameter and is sent under the name menu_id.
		params.put("menu_id", subjectId);
		return params;
	}

	/**
	 * Overridden with an empty body, so this screen sets no title text of its own.
	 */
	@Override
	protected void applyTitle(TextView titleText){}
}
