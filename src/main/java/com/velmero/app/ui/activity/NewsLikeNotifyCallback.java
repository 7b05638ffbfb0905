package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;

class NewsLikeNotifyCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity activity;

    NewsLikeNotifyCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer likeId) {
        // Does nothing unless commentLikeCallback has been set; the whole response is passed as the only
        // argument.
        if(activity.commentLikeCallback != null) {
            activity.commentLikeCallback.invoke(new Object[]{response});
        }
    }
}
