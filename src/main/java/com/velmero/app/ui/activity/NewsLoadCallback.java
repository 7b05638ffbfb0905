/*
 * Turns the article-detail response into NewsActivity state, always through activity.news.
 * handleNewsResult either stores a placeholder bean holding the server's error code and message,
 * or stores the returned info and then fills the share title and image, sets the favorite and like
 * buttons, hides the comment button when comments are closed, and loads the article template in
 * the web view. An empty body and a request failure each leave a placeholder with their own code
 * and message as well.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.velmero.app.bean.News;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.ScoreToast;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

class NewsLoadCallback extends JsonResponseHandler {

    final NewsActivity activity;

    NewsLoadCallback(NewsActivity activity, Activity context, Class jsonTargetClass) {
        super(context, jsonTargetClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        handleNewsResult((News) bean);
    }

    public void handleNewsResult(News response) {
        // Any non-zero code is treated as missing content: the empty state is shown and only the
        // code and message are kept.
        if (response.getCode() != 0) {
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
            activity.news = new News.NewsBean();
            activity.news.setCode(response.getCode());
            activity.news.setMsg(response.getMsg());
        } else {
            // On success the code and message are overwritten with 0 and "success" on the info
            // bean itself.
            activity.news = response.getInfo();
            activity.news.setCode(0);
            activity.news.setMsg("success");
            activity.setShareTitle(activity.news.getTitle());
            activity.setShareImage(activity.news.getCover_img());
            activity.getStarButton().setSelected(activity.news.getIs_favorite() == 1);
            // The like object is optional; when it is null, likeButton keeps whatever state it
            // had.
            if (activity.news.getLike() != null) {
                activity.likeButton.setSelected(activity.news.getLike().getLike_status() == 1);
            }
            if (activity.news.getComment_status() == 0){
                //禁止评论或已结束评论，隐藏评论按钮
                activity.changeToKeyboardButton.setVisibility(View.GONE);
            }

            KJLoger.debug("newsContent:" + activity.news);
            // With no template URL, a fixed default template page is used before loading.
            if(StringUtils.isEmpty(activity.news.getTemplete_url())) {
                activity.news.setTemplete_url("http://static.newsapp.example/app_template/default.html");
            }
            activity.webView.loadUrl(activity.news.getTemplete_url());
            if(activity.news.getScore() > 0){
                ScoreToast.show("阅读文章", activity.news.getScore());
            }
        }
    }

    @Override
    public void onSuccess(String message) {
         super.onSuccess(message);
        // Called after the parent's handling; an empty body becomes code -1001 with a not-found
        // message.
        if(StringUtils.isEmpty(message)){
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
            activity.news = new News.NewsBean();
            activity.news.setCode(-1001);
            activity.news.setMsg("新闻内容数据不存在");
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // A request failure is stored with errorNo as its code and strMsg as its message,
        // alongside the network-error state.
        activity.news = new News.NewsBean();
        activity.news.setCode(errorNo);
        activity.news.setMsg(strMsg);
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
    }
}
