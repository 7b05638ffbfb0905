/*
 * Restarts RefreshListActivity from page 1 after a reload click: it shows the loading state, sets
 * pageIndex to 1, clears noMoreData and the rows, then calls loadPage.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class ReloadClickListener implements View.OnClickListener {
        final RefreshListActivity activity;

        ReloadClickListener(RefreshListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
            activity.pageIndex = 1;
            // noMoreData must be cleared or loadPage may stay blocked.
            activity.noMoreData = false;
            activity.dataList.clear();
            // Unlike BackReloadClickListener, this also calls doPullRefresh on the list before
            // loadPage.
            activity.pullRefreshList.doPullRefresh();
            activity.loadPage();
        }
    }
