/*
 * Tabbed home screen whose tabs come from an array of Menu entries. setupCallback reads the menus
 * from JSON cached in preferences, or posts a reload task to the UI thread when nothing is stored.
 * bindData then passes the menus to showMenus, which rebuilds the pager's tabs: remote menus open
 * as BrowseFragment tabs and the rest as NewsListItemFragment lists. fetchMenus requests the menu
 * list from the server through the host IndexActivity, and the title bar's left and right buttons
 * open the member and search screens.
 */
package com.velmero.app.ui.fragment;

import android.os.Bundle;
import com.velmero.app.widget.PagerSlidingTabStrip;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.Menu;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.ui.activity.IndexActivity;
import com.velmero.app.ui.activity.MemberActivity;
import com.velmero.app.ui.activity.SearchActivity;
import com.velmero.app.utils.JsonUtils;
import com.velmero.app.utils.UserUrl;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.adapter.PagerFragmentAdapter;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;
import org.kymjs.kjframe.utils.StringUtils;

public class NewsFragment extends TitleBarFragment {

	private View cachedView = null;
	@BindView(id = R.id.pager_emptylayout)
	protected EmptyLayout emptyLayout;
	@BindView(id = R.id.pager_fragments)
	protected ViewPager viewPager;
	protected PagerFragmentAdapter pagerAdapter;
	private Menu[] menus = null;
	@BindView(id = R.id.pager_tabstrip)
	private PagerSlidingTabStrip tabLayout;
	private BaseActivity activity=null;

	@Override
	protected void setupTitleBar(ImageView left, ImageView right, TextView mid) {
		super.setupTitleBar(left, right, mid);
		mid.setText(R.string.app_name);
		left.setVisibility(View.VISIBLE);
	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (cachedView != null) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
		} else {
			cachedView = inflater.inflate(R.layout.fragment_news, null);
		}
		return cachedView;
	}


	@Override
	protected void initData() {
		super.initData();
		// The host is cast to BaseActivity; the title bar click handlers depend on this field.
		activity=(BaseActivity)getActivity();
		FragmentManager fm = getChildFragmentManager();
		// The adapter is created once and kept when the view is rebuilt, which matches the reuse
		// of cachedView with its bound pager and tab strip.
		if (pagerAdapter == null) pagerAdapter = new PagerFragmentAdapter(fm, tabLayout, viewPager);
	}

	@Override
	protected void setupCallback() {
		super.setupCallback();

		String byte_json = PreferenceHelper.readString(getActivity(), "menu_file", "menu_string");
		// Null or empty stored JSON counts as no cache.
		if (!StringUtils.isEmpty(byte_json)) {
			menus = (Menu[]) JsonUtils.fromJson(Menu[].class, byte_json);
		} else {
			getActivity().runOnUiThread(new NewsFragmentReloadTask(this));
		}

	}

	@Override
	protected void bindData() {
		super.bindData();
		showMenus(menus);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		emptyLayout.setOnLayoutClickListener(new NewsFragmentRetryListener(this));
	}
	public void showMenus(Menu[] ms) {
		// A null or empty array leaves the existing tabs untouched and shows the empty layout.
		if(ms!=null && ms.length>0){
			pagerAdapter.clearTabs();
			int i = 0;
			for (Menu menu : ms) {
				KJLoger.debug("menu_id" + menu.getId() + "menu_title:" + menu.getTitle());

				if(menu.getIs_remote()==1){//外部地址
					Bundle sys_setting = new Bundle();
					sys_setting.putString(BrowseFragment.TITLE_KEY, menu.getTitle());
					// Remote tabs get the menu URL, passed through UserUrl.appendUserId, as their
					// browser URL.
					sys_setting.putString(BrowseFragment.URL_KEY, UserUrl.appendUserId(menu.getUrl()));
					// Tags follow array position, so the third menu gets "menu_2".
					pagerAdapter.addTab(menu.getTitle(), "menu_"+i, BrowseFragment.class,
							sys_setting);
				}else{
					Bundle sys_setting = new Bundle();
					sys_setting.putInt(NewsListItemFragment.MENU_ID_KEY, menu.getId());
					sys_setting.putString(NewsListItemFragment.MENU_TITLE_KEY, menu.getTitle());
					pagerAdapter.addTab(menu.getTitle(), "menu_"+i, NewsListItemFragment.class,
							sys_setting);
				}
				++i;
			}
			emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
			pagerAdapter.notifyDataSetChanged();
		}
		else{
			emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
		}
	}

	/**
	 * Requires the host to be an IndexActivity, because the cast throws ClassCastException
	 * otherwise; the response goes to NewsMenuCallback.
	 */
	public void fetchMenus() {
		((IndexActivity) getActivity()).getHttp().get("http://api.portal.example/index.php/menus",new NewsMenuCallback(this,getActivity(), Menu[].class));
	}
	@Override
	protected void onRightClick() {
		super.onRightClick();
		activity.showActivity(activity, SearchActivity.class);
	}

	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		activity.showActivity(activity, MemberActivity.class);
	}
}
