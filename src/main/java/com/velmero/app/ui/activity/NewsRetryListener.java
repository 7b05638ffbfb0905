package com.velmero.app.ui.activity;

import android.view.View;

class NewsRetryListener implements View.OnClickListener {

    final NewsActivity activity;

    NewsRetryListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows type 2 before the reload starts.
        activity.emptyLayout.setErrorType(2);
        activity.loadNews();
    }
}
