/*
 * Paged news list for one menu, shown in a pull-to-refresh list with an EmptyLayout. The menu id
 * and title come either from the fragment arguments in onCreate or from applyArguments. initView
 * finds its views by id, sets up listeners, resets the paging state and requests the first page.
 * loadNews posts the menu id, page, last id and page size to the news endpoint through the host
 * IndexActivity, and NewsListCallback receives the result. Analytics page start and end are
 * reported on resume and pause, named by TAG and the menu title.
 */
package com.velmero.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velmero.app.R;
import com.velmero.app.adapter.NewsListAdapter;
import com.velmero.app.bean.NewsList;
import com.velmero.app.ui.activity.IndexActivity;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.widget.SliderView;
import com.velmero.app.widget.listview.PullToRefreshList;
import com.velmero.app.AppConstants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.KJLoger;

public class NewsListItemFragment extends BaseFragment {
	public static final String MENU_ID_KEY = "menu_item_id";
	public static final String MENU_TITLE_KEY = "menu_item_title";
	public static final String TAG = NewsListItemFragment.class.getSimpleName();
	Context context;
	/** 滑动容器 */
	PullToRefreshList refreshList;
	/** 滑动Listview */
	ListView listView;
	/** 新闻列表Adapter */
	NewsListAdapter adapter;
	/** 空布局 */
	EmptyLayout emptyLayout;
	/** 轮播图 */
	SliderView slider;
	/** 页数 */
	int page = 1;
	/** 最后ID */
	int lastId;
	/** 新闻列表 */
	List<NewsList.NewsBean> newsList = new ArrayList<>();
	boolean noMoreData = false;
	private int menuId;
	private String menuTitle = null;
	private View cachedView = null;

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated once and reused, and it is detached from any previous parent
		// before being returned.
		if (cachedView != null) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
		} else {
			cachedView = inflater.inflate(R.layout.fragment_refresh_list, null);
		}
		return cachedView;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		refreshList = (PullToRefreshList) view
				.findViewById(R.id.list_refresh_list);
		emptyLayout = (EmptyLayout) view.findViewById(R.id.list_empty_layout);
		emptyLayout.setOnLayoutClickListener(new NewsListItemRetryListener(this));
		// 设置NewsList
		initList();
		// 重置控件
		page = 1;
		lastId = 0;
		noMoreData = false;
		newsList.clear();
		refreshList.resetLoadMore();
		// 调用获取新闻方法
		loadNews();
	}

	/**
	 * 设置新闻列表
	 */
	private void initList() {
		// The views are looked up by id rather than through annotations, so refreshList must be
		// assigned before initList runs.
		listView = (ListView) refreshList.getRefreshView();
		listView.setOverscrollFooter(null);// 去除底线
		listView.setOverscrollHeader(null);
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		// Pull-up loading is off, so paging relies on the load-more listener, while pull-down
		// refresh stays on.
		refreshList.setPullLoadEnabled(false);
		refreshList.setPullRefreshEnabled(true);
		refreshList.setLoadMoreListener(true, new NewsListItemLoadMoreListener(this));
		listView.setOnItemClickListener(new NewsListItemClickListener(this));
		refreshList.setOnRefreshListener(new NewsListRefreshListener(this));
	}

	@Override
	public void initData() {
		// BaseFragment runs initData before initView, so context is already set when initView
		// calls loadNews.
		context = getActivity();
	}

	// Store instance variables based on arguments passed
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			menuId = args.getInt(MENU_ID_KEY);
			menuTitle = args.getString(MENU_TITLE_KEY);
		}
	}

	public void applyArguments(Bundle args) {
		KJLoger.debug("call setMyArguments method");
		if (args != null) {
			// Same reading as onCreate but usable without setArguments; onCreate replaces these
			// values only when an arguments Bundle exists.
			menuId = args.getInt(MENU_ID_KEY);
			menuTitle = args.getString(MENU_TITLE_KEY);
		}
	}

	@Override
	public void onResume() {
		// menuTitle may be null, which gives a page name ending in "--null".
		MobclickAgent.onPageStart(TAG+"--"+menuTitle);
		super.onResume();
		// slider is resumed or paused only when it has been assigned.
		if (slider != null) {
			slider.resume();
		}
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd(TAG+"--"+menuTitle);
		super.onPause();
		if (slider != null) {
			slider.pause();
		}
	}

	/**
	 * 获取新闻列表方法
	 */
	final void loadNews() {
		// The request runs through context cast to IndexActivity, so the host must be that
		// activity and initData must already have set context.
		HttpParams hp = new HttpParams();
		hp.put("menu_id", menuId);
		hp.put("page", page);
		hp.put("last_id", lastId);
		hp.put("num", AppConstants.PAGE_SIZE_DEFAULT);
		((IndexActivity) context).getHttp().post("http://api.portal.example/index.php/news/get_list", hp,
				new NewsListCallback(this,getActivity(),
						NewsList.class));
	}
}
