package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;

class LegacyNewsLikeNotifyCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity activity;

    LegacyNewsLikeNotifyCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer status) {
        // Does nothing unless jsCallback3 has been set; it receives the response as its only
        // argument.
        if(activity.jsCallback3 != null) {
            activity.jsCallback3.invoke(new Object[]{response});
        }
    }
}
