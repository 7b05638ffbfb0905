/*
 * Turns a row click into its data item and passes it to the activity's handleItem, after
 * correcting the position for header rows.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velmero.app.bean.NetBean;

class BackItemClickListener implements AdapterView.OnItemClickListener {
    final RefreshListActivityBack activity;

    BackItemClickListener(RefreshListActivityBack activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Skip list header rows
        if (activity.listView.getHeaderViewsCount() > 0) {
            // With one header, clicked position 3 becomes adapter index 2, and a click on the
            // header itself becomes -1.
            position -= activity.listView.getHeaderViewsCount();
        }
        // Negative positions come only from header clicks and are ignored.
        if (position >= 0) {
            ((RefreshListActivityBack) activity.activity).handleItem((NetBean)activity.adapter.getItem(position));
        }
    }
}
