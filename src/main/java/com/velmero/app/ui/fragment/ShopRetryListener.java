package com.velmero.app.ui.fragment;

import android.view.View;

class ShopRetryListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopRetryListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hasError = false;
        fragment.pageFinished = false;
        fragment.emptyLayout.setErrorType(2);
        fragment.webView.loadUrl(fragment.url);
    }
}
