/*
 * Builds ViewPager pages from a list of PageInfo entries, creating each fragment by class with its
 * argument bundle when the pager asks for it. The constructor attaches the adapter to the pager
 * while the list is still empty. Pages added later through addPage appear only after
 * notifyDataSetChanged, which setTabLayout calls after binding the tabs. Because getItemPosition
 * always returns POSITION_NONE, each notify makes the pager discard and recreate all of its
 * fragments.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.velmero.app.adapter.PageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BFFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<PageInfo> pageInfos = new ArrayList<PageInfo>();
    private Context context;
    /**
     * Weak references keyed by position, so a cached fragment can be collected once the pager
     * drops it.
     */
    private SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public BFFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.fragmentManager = fm;
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        // At this point getCount is 0, since no pages have been added yet.
        this.viewPager.setAdapter(this);
        this.fragmentRefs = new android.support.v4.util.SparseArrayCompat<WeakReference<Fragment>>();
    }

    public void setTabLayout(TabLayout layout) {
        this.tabLayout = layout;
        // Scrollable mode lets many titles fit without shrinking each tab.
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.setupWithViewPager(viewPager);
        this.tabLayout.setTabsFromPagerAdapter(this);
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo info = this.pageInfos.get(position);
        // Builds a new instance from fragmentClass on each call; the stored class name string is
        // not used here.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
    }

    public void addPage(String pageTitle, String fragmentClassName,
            Class<?> fragmentClass, Bundle args) {
        PageInfo info = new PageInfo(pageTitle, fragmentClassName,
                fragmentClass, args);
        this.pageInfos.add(info);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.pageInfos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as gone forces a full rebuild on each notifyDataSetChanged, so
        // newly added pages show up.
        return POSITION_NONE;
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
        // Returns null both when no reference is stored for the position and when its fragment has
        // been collected.
        return weakReference != null ? weakReference.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageInfos.get(position).title;
    }
}
