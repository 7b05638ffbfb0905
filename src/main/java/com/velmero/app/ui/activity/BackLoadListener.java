/*
 * Sends the list loader's load-more event to the activity's loadPage. Unlike the pull-up handler,
 * it does not check noMoreData first.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.widget.listview.ListLoader;

class BackLoadListener implements ListLoader.ListLoadListener {
    final RefreshListActivityBack activity;

    BackLoadListener(RefreshListActivityBack activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage();
    }
}
