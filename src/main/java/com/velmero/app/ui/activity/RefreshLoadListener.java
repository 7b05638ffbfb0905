/*
 * Forwards the list loader's load-more event to RefreshListActivity.loadPage. The paging state
 * that decides the next page stays on the activity.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.widget.listview.ListLoader;

class RefreshLoadListener implements ListLoader.ListLoadListener {
        final RefreshListActivity activity;

        RefreshLoadListener(RefreshListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore() {
            activity.loadPage();
        }
    }
