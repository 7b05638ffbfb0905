/*
 * Share-button handler for a BrowseFragment that, while no load error is flagged, hands the web
 * view's current title and URL to ShareHelper with empty and zero extras.
 */
package com.velmero.app.ui.fragment;

import android.view.View;

import com.velmero.app.wxapi.ShareHelper;

class BrowseShareClickListener implements View.OnClickListener {
    final BrowseFragment fragment;

    BrowseShareClickListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hasError)
            ShareHelper.share(fragment.getActivity(), fragment.webView.getTitle(), fragment.webView.getUrl(),
                    "", 0, 0);
    }
}
