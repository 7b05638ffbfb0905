/*
 * Drives paging for RefreshListActivity's pull-to-refresh list by writing straight into the
 * activity's fields. A pull down resets the page state and the data, and creates and attaches the
 * adapter on first use. A pull up loads the next page unless the end was reached. Both paths end
 * in activity.loadPage().
 */
package com.velmero.app.ui.activity;

import android.widget.ListView;

import com.velmero.app.widget.listview.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.PullListener<ListView> {
    final RefreshListActivity activity;

    RefreshListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.noMoreData = false;

        activity.dataList.clear();
        activity.pullRefreshList.resetLoadMore();

        if (null != activity.adapter) {
            activity.adapter.notifyDataSetInvalidated();
        } else {
            // On the first refresh the adapter is built over the dataList that was just cleared,
            // so pages that loadPage later appends to that list show up in it.
            activity.adapter = activity.createAdapter(activity.listView, activity.dataList);
            activity.adapter.setRefreshView(activity.pullRefreshList);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.loadPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.noMoreData) {
            return;
        }

        activity.loadPage();
    }
}
