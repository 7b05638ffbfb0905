/*
 * Connects the news list's pull gestures to loading: a pull-down resets the fragment's paging and
 * clears its rows before reloading page 1, while a pull-up asks for the next page unless the last
 * load said there is none.
 */
package com.velmero.app.ui.fragment;

import android.widget.ListView;

import com.velmero.app.widget.listview.PullToRefreshBase;

/**
 * 下拉刷新加载数据事件
 */
class NewsListRefreshListener implements PullToRefreshBase.PullListener<ListView> {
    final NewsListItemFragment fragment;

    NewsListRefreshListener(NewsListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.lastId = 0;
        fragment.noMoreData = false;
        // Clearing first lets page 1's adverts be spliced into an empty list, and invalidating the
        // adapter drops the stale rows at once.
        fragment.newsList.clear();

        fragment.refreshList.resetLoadMore();
        if (fragment.adapter != null) fragment.adapter.notifyDataSetInvalidated();
        fragment.loadNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.noMoreData) {
            return;
        }
        fragment.loadNews();
    }
}
