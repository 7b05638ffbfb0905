/*
 * Passes a clicked list row's adapter item, as a NetBean, to the activity's handleItem.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velmero.app.bean.NetBean;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final RefreshListActivity activity;

    ItemClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.listView.getHeaderViewsCount() > 0) {
            // Positions include header rows; with one header, row 3 maps to item 2 and the header
            // itself to -1, which is ignored.
            position = position - activity.listView.getHeaderViewsCount();
        }
        if (position >= 0) {
            activity.handleItem((NetBean) activity.adapter.getItem(position));
        }
    }
}
