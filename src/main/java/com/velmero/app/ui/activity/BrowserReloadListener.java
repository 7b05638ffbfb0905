/*
 * Click handler that retries a BrowserActivity page load: it resets hasError and pageLoaded to
 * false, shows the loading state, and reloads the activity's stored url.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class BrowserReloadListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserReloadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.hasError = false;
        activity.pageLoaded = false;
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        activity.webView.loadUrl(activity.url);
    }
}
