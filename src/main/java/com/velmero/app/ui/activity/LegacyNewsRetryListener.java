package com.velmero.app.ui.activity;

import android.view.View;

class LegacyNewsRetryListener implements View.OnClickListener {

    final NewsActivity activity;

    LegacyNewsRetryListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows type 2 before the news reload starts.
        activity.emptyLayout.setErrorType(2);
        activity.loadNews();
    }
}
