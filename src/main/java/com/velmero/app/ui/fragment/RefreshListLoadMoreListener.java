package com.velmero.app.ui.fragment;

import com.velmero.app.widget.listview.loadmore.ListLoadListener;

class RefreshListLoadMoreListener implements ListLoadListener {
    final RefreshListFragment fragment;

    RefreshListLoadMoreListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage();
    }
}
