/*
 * Hosts the app's main screen as five bottom tabs, each backed by a fragment in a FragmentTabHost.
 * initViews builds the title-to-position map, sets up the host and adds the tabs in the order of
 * TAB_TITLES. Two of the tabs are browser-style fragments that receive a title and URL through
 * their argument bundles. initListeners creates the double-back exit helper that onKeyDown relies
 * on and starts an upgrade check, and onResume and onPause report the session to Umeng analytics.
 * The host and the map are public static fields, so other classes can reach them once initViews
 * has run.
 */
package com.velmero.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.UpgradeChecker;
import com.velmero.app.ui.fragment.BrowseTitleFragment;
import com.velmero.app.ui.fragment.GiftFragment;
import com.velmero.app.ui.fragment.NewsFragment;
import com.velmero.app.ui.fragment.ServiceFragment;
import com.velmero.app.ui.fragment.ShopFragment;
import com.velmero.app.utils.DoubleBackExitHelper;
import com.velmero.app.utils.UserUrl;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class IndexActivity extends BaseActivity {

    LayoutInflater inflater;

    /**
     * Stays null until initViews runs, and is replaced each time this activity builds its views.
     */
    public static FragmentTabHost tabHost;
    /**
     * Maps each tab title to its position in the host, matching the order of the addTab calls.
     * Reordering the tabs means updating both places.
     */
    public static HashMap<String, Integer> tabIndexMap;

    public static final String TAB_NEWS = "资讯";
    public static final String TAB_PAPER = "报纸";
    public static final String TAB_SERVICE = "服务";
    public static final String TAB_GIFT = "福利";
    public static final String TAB_SHOP = "商城";

    /**
     * These strings are used as the tab tags, so the map and the tab-change listener identify tabs
     * by these titles.
     */
    public static final String[] TAB_TITLES = {TAB_NEWS, TAB_PAPER, TAB_SERVICE, TAB_GIFT, TAB_SHOP};

    private void initReceivers() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_index);
    }

    private DoubleBackExitHelper exitHelper;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitHelper is only created in initListeners, so back-key handling depends on that
            // having run. The helper's return value decides whether the event is consumed.
            return exitHelper.handleBackKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // instance state is not saved
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng can time each visit to this screen.
        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        exitHelper = new DoubleBackExitHelper(activity);

        // The check starts from here, once per call to initListeners.
        new UpgradeChecker(activity, false).checkUpgrade();
    }

    @Override
    public void initViews() {
        super.initViews();

        tabIndexMap = new HashMap<>();
        tabIndexMap.put(TAB_NEWS, 0);
        tabIndexMap.put(TAB_PAPER, 1);
        tabIndexMap.put(TAB_SERVICE, 2);
        tabIndexMap.put(TAB_GIFT, 3);
        tabIndexMap.put(TAB_SHOP, 4);

        inflater = LayoutInflater.from(getApplicationContext());
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // setMinimumHeight takes pixels, not dp, so the tab bar's minimum height varies with
        // screen density.
        tabHost.getTabWidget().setMinimumHeight(80);
        tabHost.getTabWidget().setDividerDrawable(null);

        // 资讯
        View tabNewsView = inflater.inflate(R.layout.tab_item, null);
        // Every tab follows the same steps: inflate tab_item, set its icon and label, then add it
        // under its TAB_TITLES tag with its fragment class and an optional argument bundle.
        ImageView ivTabNews = (ImageView) tabNewsView.findViewById(R.id.tab_iv_image);
        TextView tvTabNews = (TextView) tabNewsView.findViewById(R.id.tab_tv_name);
        ivTabNews.setImageResource(R.drawable.main_tab_item_news);
        tvTabNews.setText(TAB_NEWS);
        tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[0]).setIndicator(tabNewsView), NewsFragment.class, null);

        // 报纸
        View tabPaperView = inflater.inflate(R.layout.tab_item, null);
        ImageView ivTabPaper = (ImageView) tabPaperView.findViewById(R.id.tab_iv_image);
        TextView tvTabPaper = (TextView) tabPaperView.findViewById(R.id.tab_tv_name);
        ivTabPaper.setImageResource(R.drawable.main_tab_item_paper);
        tvTabPaper.setText(TAB_PAPER);
        Bundle paperBundle = new Bundle();
        paperBundle.putString("browser_title", "示例日报");
        // The URL passes through UserUrl.appendUserId once, when the tabs are built, so the stored
        // value is fixed for this instance of the screen.
        paperBundle.putString("browser_url", UserUrl.appendUserId("http://api.newspaper.example/url?id=paper"));
        tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[1]).setIndicator(tabPaperView), BrowseTitleFragment.class, paperBundle);

        // 服务
        View tabServiceView = inflater.inflate(R.layout.tab_item, null);
        ImageView ivTabService = (ImageView) tabServiceView.findViewById(R.id.tab_iv_image);
        TextView tvTabService = (TextView) tabServiceView.findViewById(R.id.tab_tv_name);
        ivTabService.setImageResource(R.drawable.main_tab_item_service);
        tvTabService.setText(TAB_SERVICE);
        tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[2]).setIndicator(tabServiceView), ServiceFragment.class, null);

        // 福利
        View tabGiftView = inflater.inflate(R.layout.tab_item, null);
        ImageView ivTabGift = (ImageView) tabGiftView.findViewById(R.id.tab_iv_image);
        TextView tvTabGift = (TextView) tabGiftView.findViewById(R.id.tab_tv_name);
        ivTabGift.setImageResource(R.drawable.main_tab_item_gift);
        tvTabGift.setText(TAB_GIFT);
        tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[3]).setIndicator(tabGiftView), GiftFragment.class, null);

        // Tab 0 is selected before the listener is attached, so IndexTabListener is not told about
        // this first selection. The shop tab is added after this point but still lands at index 4,
        // as tabIndexMap expects.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(new IndexTabListener(this));

        // 商城
        View tabShopView = inflater.inflate(R.layout.tab_item, null);
        ImageView ivTabShop = (ImageView) tabShopView.findViewById(R.id.tab_iv_image);
        TextView tvTabShop = (TextView) tabShopView.findViewById(R.id.tab_tv_name);
        ivTabShop.setImageResource(R.drawable.main_tab_item_shop);
        tvTabShop.setText(TAB_SHOP);
        Bundle shopBundle = new Bundle();
        shopBundle.putString("browser_title", "积分商城");
        shopBundle.putString("browser_url", UserUrl.appendUserId("http://m.newspaper.example/shop/"));
        // Together with the title and URL, these three flags become the ShopFragment's arguments.
        shopBundle.putBoolean("hide_back_btn", true);
        shopBundle.putBoolean("hide_share_btn", true);
        shopBundle.putBoolean("disable_pull_down_refresh", true);
        tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[4]).setIndicator(tabShopView), ShopFragment.class, shopBundle);
    }

}
