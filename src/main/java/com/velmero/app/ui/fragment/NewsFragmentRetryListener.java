/*
 * Retry handler for a NewsFragment's empty layout: it switches the layout to the loading state,
 * then fetches the menus again.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class NewsFragmentRetryListener implements View.OnClickListener {
    final NewsFragment fragment;

    NewsFragmentRetryListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        this.fragment.fetchMenus();
    }
}
