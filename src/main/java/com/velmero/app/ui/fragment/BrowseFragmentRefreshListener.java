package com.velmero.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class BrowseFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BrowseFragment fragment;

    BrowseFragmentRefreshListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.hasError) {
            fragment.refreshing = true;

            fragment.webView.loadUrl(fragment.webView.getUrl());
        } else {
            // Nothing reloads after an error (the error layout retries), so the spinner stops.
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
