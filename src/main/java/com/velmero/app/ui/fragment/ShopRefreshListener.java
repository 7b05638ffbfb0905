package com.velmero.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ShopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShopFragment fragment;

    ShopRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.hasError) {
            // loading is set before the current URL is reloaded.
            fragment.loading = true;
            fragment.webView.loadUrl(fragment.webView.getUrl());
        } else {
            // Nothing reloads after an error (the error layout retries), so the spinner stops.
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
