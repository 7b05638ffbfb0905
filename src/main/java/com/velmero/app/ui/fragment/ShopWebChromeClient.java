/*
 * Progress hook for a ShopFragment's web view that drives the swipe spinner while the fragment's
 * loading flag is set. The base client handles progress first. A value of 100 then stops the
 * spinner and clears the flag, and any lower value turns the spinner on if it is off.
 */
package com.velmero.app.ui.fragment;

import android.webkit.WebView;

import com.velmero.app.webview.BaseWebChromeClient;
import org.kymjs.kjframe.utils.KJLoger;

class ShopWebChromeClient extends BaseWebChromeClient {
    final ShopFragment fragment;

    ShopWebChromeClient(ShopFragment fragment, String injectedName, Class injectedCls, int injectProgress) {
        super(injectedName, injectedCls, injectProgress);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        KJLoger.debug("progress=" + newProgress);
        if (fragment.loading) {
            if (newProgress==100) {
                fragment.refreshLayout.setRefreshing(false);
                fragment.loading = false;
            } else if (!fragment.refreshLayout.isRefreshing()){
                fragment.refreshLayout.setRefreshing(true);
            }
        }

    }}
