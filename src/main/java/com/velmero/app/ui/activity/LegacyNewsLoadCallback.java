/*
 * Handles the article-content response for NewsActivity and leaves the outcome in activity.news. A
 * parsed result goes through handleNewsResult: a non-zero code stores a placeholder bean with that
 * code and message, while success stores the returned info and updates the share title and image,
 * the favorite and like buttons and the comment button, then loads the template page into the web
 * view. An empty raw body and a network failure also store a placeholder with a code and message,
 * so activity.news holds one in each of these outcomes.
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

class LegacyNewsLoadCallback extends JsonResponseHandler {

    final NewsActivity activity;

    LegacyNewsLoadCallback(NewsActivity activity, Activity context, Class jsonTargetClass) {
        super(context, jsonTargetClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        handleNewsResult((News) bean);
    }

    public void handleNewsResult(News response) {
        // A non-zero code shows the empty state, and the fresh NewsBean carries only the server's
        // code and message.
        if (response.getCode() != 0) {
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
            activity.news = new News.NewsBean();
            activity.news.setCode(response.getCode());
            activity.news.setMsg(response.getMsg());
        } else {
            activity.news = response.getInfo();
            activity.news.setCode(0);
            activity.news.setMsg("success");
            activity.setShareTitle(activity.news.getTitle());
            activity.setShareImage(activity.news.getCover_img());
            activity.getStarButton().setSelected(activity.news.getIs_favorite() == 1);
            // like can be absent from the response, in which case the like button keeps its
            // current state.
            if (activity.news.getLike() != null) {
                activity.likeButton.setSelected(activity.news.getLike().getLike_status() == 1);
            }
            if (activity.news.getComment_status() == 0){
                //禁止评论或已结束评论，隐藏评论按钮
                activity.changeToKeyboardButton.setVisibility(View.GONE);
            }

            KJLoger.debug("newsContent:" + activity.news);
            // An empty template URL falls back to a fixed default page, so the web view always has
            // something to load.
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
        // Runs after the parent handler has seen the body; an empty body is recorded with code
        // -1001 and a not-found message.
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
        // The failure's error number and message become the placeholder's code and msg, and the
        // network-error state is shown.
        activity.news = new News.NewsBean();
        activity.news.setCode(errorNo);
        activity.news.setMsg(strMsg);
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
    }
}
