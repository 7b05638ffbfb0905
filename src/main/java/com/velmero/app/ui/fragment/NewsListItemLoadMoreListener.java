package com.velmero.app.ui.fragment;

import com.velmero.app.widget.listview.LoadMoreHelper;

class NewsListItemLoadMoreListener implements LoadMoreHelper.ListLoadListener {
    final NewsListItemFragment fragment;

    NewsListItemLoadMoreListener(NewsListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadNews();
    }
}
