/*
 * Steps the shop web view back one page, but only while no load error is flagged and there is
 * history.
 */
package com.velmero.app.ui.fragment;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopBackClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.hasError && fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        }
    }
}
