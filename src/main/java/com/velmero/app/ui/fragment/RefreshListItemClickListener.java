/*
 * Maps a tapped list row to its data item and passes it to the fragment's handleItem.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velmero.app.bean.NetBean;

class RefreshListItemClickListener implements AdapterView.OnItemClickListener {
    final RefreshListFragment fragment;

    RefreshListItemClickListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows, so with one header a tap at 3 is item 2, while a tap on the
        // header itself gives -1 and is ignored.
        if (fragment.listView.getHeaderViewsCount() > 0) {
            position = position - fragment.listView.getHeaderViewsCount();
        }
        if (position >= 0) {
            fragment.handleItem((NetBean) fragment.adapter.getItem(position));
        }
    }
}
