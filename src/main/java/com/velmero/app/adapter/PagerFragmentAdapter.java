/*
 * Keeps an ordered list of PageInfo tabs in step with a PagerSlidingTabStrip and serves a fresh
 * fragment for each page of a ViewPager. Adding a tab inflates a tab view titled from the PageInfo
 * and appends it to both the strip and the list. Removing and clearing drop tabs from both, and
 * each change calls notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE,
 * every such change makes the pager discard its fragments and ask getItem again.
 */
package com.velmero.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 继承PagerAdapter，实现ViewPager添加Tab切换fragment
 *
 */
@SuppressLint("Recycle")
public class PagerFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final ViewPager viewPager;
    protected PagerSlidingTabStrip tabStrip;

    /**
     * Index i here matches tab i in the strip, because every add and remove changes both at the
     * same position.
     */
    private final ArrayList<PageInfo> tabs = new ArrayList<PageInfo>();

    /**
     * Wires itself into the pager and the strip immediately, so both views must already exist.
     * Tabs added later appear through notifyDataSetChanged.
     */
    public PagerFragmentAdapter(FragmentManager fm,
                                PagerSlidingTabStrip tabIndicator, ViewPager viewPager) {
        super(fm);
        this.context = viewPager.getContext();
        this.tabStrip = tabIndicator;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
    }

    // 添加Tab
    public void addTab(String title, String tag, Class<?> fragmentClass, Bundle args) {
        addTabItem(new PageInfo(title, tag, fragmentClass, args));
    }

    public void addTabs(ArrayList<PageInfo> items) {
        for (PageInfo pageInfo : items) {
            addTabItem(pageInfo);
        }
    }

    private void addTabItem(PageInfo pageInfo) {
        // A null PageInfo is ignored and no tab is added.
        if (pageInfo != null) {
            View tab = LayoutInflater.from(context).inflate(
                    R.layout.pager_fragment_tab_item, null, false);
            TextView title = (TextView) tab.findViewById(R.id.tab_title);
            title.setText(pageInfo.title);
            tabStrip.addTab(tab);
            tabs.add(pageInfo);
            notifyDataSetChanged();
        }
    }

    public void removeFirstTab() {
        removeTab(0);
    }

    /**
     * Out-of-range positions are clamped instead of throwing. With three tabs, -1 removes tab 0
     * and 7 removes tab 2, and an empty list does nothing.
     */
    public void removeTab(int position) {
        if (!tabs.isEmpty()) {
            if (position < 0) {
                position = 0;
            }
            if (position >= tabs.size()) {
                position = tabs.size() - 1;
            }
            tabs.remove(position);
            tabStrip.removeTabs(position, 1);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除全部标签
     */
    public void clearTabs() {
        if (!tabs.isEmpty()) {
            tabStrip.removeAllTabs();
            tabs.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment by class name with info.args on every call. Fragment.instantiate
        // requires a public no-argument constructor on that class.
        PageInfo info = tabs.get(position);
        return Fragment.instantiate(context, info.fragmentClass.getName(),
                info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

}
