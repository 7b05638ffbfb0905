package com.velmero.app.ui.activity;

import android.view.View;

class BrowserReloadListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserReloadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears both page flags before reloading so the new load starts from a clean state.
     */
    public void onClick(View v) {
        activity.hasError = false;
        activity.pageLoaded = false;
        activity.emptyLayout.setErrorType(2);
        activity.webView.loadUrl(activity.url);
    }
}
