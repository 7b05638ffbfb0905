/*
 * Reacts to like and unlike results for NewsActivity. A loading status appears when a like starts,
 * likeButton's selected state follows the outcome, and the status layout is hidden after either
 * request finishes. A successful like with a positive score shows a score toast instead of the
 * plain success message.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleLikeHelper;
import com.velmero.app.widget.ScoreToast;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class NewsLikeCallback extends ArticleLikeHelper.LikeCallbackAdapter {

    final NewsActivity activity;

    NewsLikeCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(NetBean response, Integer likeId) {
        activity.likeButton.setSelected(true);
        // likeButton is already selected at this point, so a non-zero code leaves it selected but
        // shows no toast.
        if(response.getCode() == 0) {
            if(response.getScore() > 0){
                ScoreToast.show("文章点赞", response.getScore());
            }else {
                ViewInject.toast("点赞成功");
            }
        }
    }

    @Override
    public void onUnlikeSuccess(NetBean response, Integer likeId) {
        activity.likeButton.setSelected(false);
        ViewInject.toast("已取消点赞");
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
