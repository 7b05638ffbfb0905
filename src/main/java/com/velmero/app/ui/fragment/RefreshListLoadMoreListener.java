/*
 * Forwards each load-more event from the list loader to the fragment's loadPage, so reaching the
 * list's end requests another page.
 */
package com.velmero.app.ui.fragment;

import com.velmero.app.widget.listview.ListLoader;

class RefreshListLoadMoreListener implements ListLoader.ListLoadListener {
    final RefreshListFragment fragment;

    RefreshListLoadMoreListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage();
    }
}
