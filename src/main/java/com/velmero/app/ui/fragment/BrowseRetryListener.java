/*
 * Retry handler for a BrowseFragment's error layout: it clears the error and finished flags, shows
 * the loading state, then reloads the fragment's current URL.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class BrowseRetryListener implements View.OnClickListener {
    final BrowseFragment fragment;

    BrowseRetryListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hasError = false;
        this.fragment.pageFinished = false;
        this.fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        this.fragment.webView.loadUrl(this.fragment.currentUrl);
    }
}
