package com.velmero.app.ui.activity;

import android.widget.ListView;

import com.velmero.app.widget.listview.PullToRefreshBase;

/**
 * A pull down resets to page 1 and reloads. A pull up loads the next page, unless noMoreData is
 * set.
 */
class ListPullListener implements PullToRefreshBase.PullListener<ListView> {
    final RefreshListActivityBack activity;

    ListPullListener(RefreshListActivityBack activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.noMoreData = false;
        activity.dataList.clear();
        // Invalidates the adapter now, so views do not point at the cleared list before new data
        // arrives.
        if (null != activity.adapter) {
            activity.adapter.notifyDataSetInvalidated();
        }
        activity.loadPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.noMoreData) {
            activity.loadPage();
        }
    }

}
