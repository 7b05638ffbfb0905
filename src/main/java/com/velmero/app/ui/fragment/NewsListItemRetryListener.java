/*
 * Retry handler for a NewsListItemFragment. It shows the loading state and resets paging to page 1
 * with last id 0. It clears the no-more-data flag, the stored news and the list's load-more state,
 * then loads news afresh.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class NewsListItemRetryListener implements View.OnClickListener {
    final NewsListItemFragment fragment;

    NewsListItemRetryListener(NewsListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        this.fragment.page = 1;
        this.fragment.lastId = 0;
        this.fragment.noMoreData = false;

        this.fragment.newsList.clear();
        this.fragment.refreshList.resetLoadMore();
        this.fragment.loadNews();
    }
}
