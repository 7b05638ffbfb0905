package com.velmero.app.ui.fragment;

import android.view.View;

class NewsFragmentRetryListener implements View.OnClickListener {
    final NewsFragment fragment;

    NewsFragmentRetryListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.emptyLayout.setErrorType(2);
        this.fragment.fetchMenus();
    }
}
