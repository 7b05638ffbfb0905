/*
 * Restarts RefreshListActivityBack from the first page when the reload view is clicked: it shows
 * the loading state, sets pageIndex to 1, clears noMoreData and the rows, then calls loadPage.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class BackReloadClickListener implements View.OnClickListener {
    final RefreshListActivityBack activity;

    BackReloadClickListener(RefreshListActivityBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        activity.pageIndex = 1;
        activity.noMoreData = false;
        // BackListCallback appends to dataList, so without this clear the first page would be
        // added after the old rows.
        activity.dataList.clear();
        activity.loadPage();
    }
}
