/*
 * Keeps a horizontal row of tab views in step with a ViewPager. A tab click selects the page at
 * the tab's child index, and a page change marks the matching tab selected and scrolls it toward
 * the centre. Tabs map to pages purely by position, so they must be added in page order.
 * setViewPager must come before addTab, because it clears the tabs and addTab needs the pager to
 * set the initial selection.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的标签条：点击标签切换 ViewPager 页面，翻页时选中对应标签并滚动到可见处。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the strip's width when the tabs are narrower than the strip.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** 绑定 ViewPager（占用它唯一的翻页监听器），并清除已有标签 */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        removeAllTabs();
    }

    public void addTab(View tab) {
        tab.setOnClickListener(this);
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The new tab's index is childCount - 1, e.g. with page 2 current, only the third tab
        // added starts selected.
        tab.setSelected(pager != null && tabsContainer.getChildCount() - 1 == pager.getCurrentItem());
    }

    public void removeTabs(int start, int count) {
        // Later tabs shift down by count, so afterwards they map to earlier pages.
        tabsContainer.removeViews(start, count);
    }

    public void removeAllTabs() {
        tabsContainer.removeAllViews();
    }

    @Override
    public void onClick(View tab) {
        if (pager != null) {
            // The tab's current position in the row is its page index.
            pager.setCurrentItem(tabsContainer.indexOfChild(tab));
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabsContainer.getChildAt(position);
        // Null when there are fewer tabs than pages.
        if (tab != null) {
            // Centres the tab, e.g. left 500, width 200, strip 400 gives 500 - (400 - 200) / 2 =
            // 400. Negative targets are clamped to 0 by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
