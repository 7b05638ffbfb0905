/*
 * Back-button handler for a BrowseFragment that steps its web view back one page, but only while
 * no load error is flagged and history exists.
 */
package com.velmero.app.ui.fragment;

import android.view.View;

class BrowseBackClickListener implements View.OnClickListener {
    final BrowseFragment fragment;

    BrowseBackClickListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hasError && fragment.webView.canGoBack())
            fragment.webView.goBack();
    }
}
