/*
 * Retry action for a failed list: shows the loading state, resets paging to page 1 with an empty
 * list and a fresh load-more footer, then loads again.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class RefreshListRetryClickListener implements View.OnClickListener {
    final RefreshListFragment fragment;

    RefreshListRetryClickListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 点击重试
        fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        fragment.pageIndex = 1;
        fragment.noMoreData = false;
        fragment.dataList.clear();
        fragment.pullRefreshList.resetLoadMore();
        fragment.loadPage();
    }
}
