/*
 * Retry handler for a ShopFragment's error layout: it clears the error and finished flags, shows
 * loading, then reloads the fragment's last recorded http or https URL.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class ShopRetryListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopRetryListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hasError = false;
        fragment.pageFinished = false;
        fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        fragment.webView.loadUrl(fragment.url);
    }
}
