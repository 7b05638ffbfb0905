package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;

class NewsLikeNotifyCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity activity;

    NewsLikeNotifyCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer status) {
        // Does nothing unless jsCallback3 has been set; the whole response is passed as the only
        // argument.
        if(activity.jsCallback3 != null) {
            activity.jsCallback3.invoke(new Object[]{response});
        }
    }
}
