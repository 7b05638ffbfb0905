/*
 * Share-button handler for a ShopFragment that, while no load error is flagged, passes the web
 * view's current title and URL to ShareHelper with empty and zero extras.
 */
package com.velmero.app.ui.fragment;

import android.view.View;

import com.velmero.app.wxapi.ShareHelper;

class ShopShareListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopShareListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hasError)
            ShareHelper.share(fragment.getActivity(), fragment.webView.getTitle(), fragment.webView.getUrl(),
                    "", 0, 0);
    }
}
