package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;

class LegacyNewsLikeNotifyCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity activity;

    LegacyNewsLikeNotifyCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer likeId) {
        // Does nothing unless commentLikeCallback has been set; it receives the response as its only
        // argument.
        if(activity.commentLikeCallback != null) {
            activity.commentLikeCallback.invoke(new Object[]{response});
        }
    }
}
