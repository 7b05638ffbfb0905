/*
 * Progress hook for a BrowseFragment's web view that drives the swipe-refresh spinner during a
 * refresh the user started. The base client handles the progress first. Then, only while the
 * fragment's refreshing flag is set, a value of 100 stops the spinner and clears the flag.
 */
package com.velmero.app.ui.fragment;

import android.webkit.WebView;

import com.velmero.app.webview.BaseWebChromeClient;
import org.kymjs.kjframe.utils.KJLoger;

class BrowseWebChromeClient extends BaseWebChromeClient {
    final BrowseFragment fragment;

    BrowseWebChromeClient(BrowseFragment fragment, String injectedName, Class injectedCls, int injectProgress) {
        super(injectedName, injectedCls, injectProgress);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        KJLoger.debug("progress=" + newProgress);
        if (this.fragment.refreshing) {
            if (newProgress==100) {
                this.fragment.swipeRefresh.setRefreshing(false);
                this.fragment.refreshing = false;
            } else if (!this.fragment.swipeRefresh.isRefreshing()){
                this.fragment.swipeRefresh.setRefreshing(true);
            }
        }

    }}
