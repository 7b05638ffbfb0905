/*
 * Opens the tapped grid item's page in the fragment's activity, passing the item's title and its
 * URL with the user id appended.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velmero.app.bean.FacilitateList;
import com.velmero.app.utils.UserUrl;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceFragment fragment;

    ServiceItemClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FacilitateList.FacilitateBean item = (FacilitateList.FacilitateBean) fragment.adapter.getItem(position);
        // No header offset is applied, since the position goes straight to the adapter; a null
        // item opens nothing.
        if (item != null) {
            fragment.activity.openUrl(item.getTitle(), UserUrl.appendUserId(item.getUrl()));
        }
    }
}
