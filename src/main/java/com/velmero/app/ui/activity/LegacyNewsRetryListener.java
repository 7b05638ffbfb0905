/*
 * Retry click handler for NewsActivity: it switches the status layout to loading and then calls
 * loadNews to fetch the article again.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class LegacyNewsRetryListener implements View.OnClickListener {

    final NewsActivity activity;

    LegacyNewsRetryListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows TYPE_LOADING before the news reload starts.
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        activity.loadNews();
    }
}
