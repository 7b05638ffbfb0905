package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;

class LegacyNewsLikeNotifyCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity_170322 activity;

    LegacyNewsLikeNotifyCallback(NewsActivity_170322 activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer status) {
        // Does nothing unless favoriteHelper has been set; it receives the response as its only
        // argument.
        if(activity.favoriteHelper != null) {
            activity.favoriteHelper.invoke(new Object[]{response});
        }
    }
}
