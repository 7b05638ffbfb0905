/*
 * Retry click handler for NewsActivity: it puts the status layout into loading and then calls
 * loadNews again.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import com.velmero.app.widget.EmptyLayout;

class NewsRetryListener implements View.OnClickListener {

    final NewsActivity activity;

    NewsRetryListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows TYPE_LOADING before the reload starts.
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        activity.loadNews();
    }
}
