/*
 * Reacts to like and unlike results for NewsActivity. A loading status with a message appears when
 * a like request starts, likeButton's selected state follows the result, and the status layout is
 * hidden when either a like or an unlike finishes.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class LegacyNewsLikeCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity activity;

    LegacyNewsLikeCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer likeId) {
        activity.likeButton.setSelected(true);
        // The button is selected even when the code is non-zero; only the success toast depends on
        // code 0.
        if(response.getCode() == 0) {
            ViewInject.toast("点赞成功");
        }
    }

    @Override
    public void onUnlikeSuccess(NetBean response, Integer likeId) {
        activity.likeButton.setSelected(false);
        ViewInject.toast("点赞已取消");
    }

    @Override
    public void onLikeFinish() {
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
    }

    @Override
    public void onUnlikeFinish() {
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
    }

    @Override
    public void onLikeStart() {
        activity.emptyLayout.showStatus(EmptyLayout.TYPE_LOADING, "正在发送请求...");
    }
}
