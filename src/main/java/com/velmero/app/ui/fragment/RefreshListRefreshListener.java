/*
 * Handles the pull gestures of a paged list fragment: pull-down restarts at page 1 with an empty
 * list and a reset load-more footer, and pull-up requests the next page unless paging has ended.
 */
package com.velmero.app.ui.fragment;

import android.widget.ListView;

import com.velmero.app.widget.listview.PullToRefreshBase;

class RefreshListRefreshListener implements PullToRefreshBase.PullListener<ListView> {
    final RefreshListFragment fragment;

    RefreshListRefreshListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.noMoreData = false;

        fragment.dataList.clear();
        fragment.pullRefreshList.resetLoadMore();

        // An existing adapter is invalidated so the cleared rows vanish; if none exists yet, one
        // is built over the same dataList so the rows loaded next appear.
        if (null != fragment.adapter) {
            fragment.adapter.notifyDataSetInvalidated();
        } else {
            fragment.adapter = fragment.createAdapter(fragment.listView, fragment.dataList);
            fragment.adapter.setRefreshView(fragment.pullRefreshList);
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.loadPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.noMoreData) {
            return;
        }

        fragment.loadPage();
    }
}
