/*
 * Load-more hook for a NewsListItemFragment's list: each time the list asks for more rows, it
 * calls the fragment's loadNews.
 */
package com.velmero.app.ui.fragment;

import com.velmero.app.widget.listview.ListLoader;

class NewsListItemLoadMoreListener implements ListLoader.ListLoadListener {
    final NewsListItemFragment fragment;

    NewsListItemLoadMoreListener(NewsListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadNews();
    }
}
