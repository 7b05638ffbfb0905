/*
 * Lists the logged-in user's reviews as a raw RefreshListActivity. Each page request carries the
 * user id, the reply is parsed into ReviewList, and the rows are shown through ReviewListAdapter.
 * Tapping a review opens its news item using the review's news id, type, remote flag and remote
 * url.
 */
package com.velmero.app.ui.activity;

import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.ReviewListAdapter;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.bean.ReviewList;
import com.velmero.app.utils.JsonUtils;

import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 用户的评论列表
 *
 */
public class ReviewActivity extends RefreshListActivity {

    @Override
    protected void handleItem(NetBean item) {
        // The raw base type hands items over as NetBean, so this cast relies on every row being a
        // ReviewBean produced by parseReviews.
        handleReview((ReviewList.ReviewBean) item);
    }

    @Override
    protected PageBean parseBean(String content) {
        return parseReviews(content);
    }

    protected void handleReview(ReviewList.ReviewBean review) {
        openNews(activity, review.getNews_id(), review.getType(), review.getIs_remote(), review.getRemote_url());
    }

    protected ReviewList parseReviews(String content) {
        // The cast relies on the parser returning the requested ReviewList type.
        return (ReviewList) JsonUtils.fromJson(ReviewList.class, content);
    }

    @Override
    protected KJAdapter createAdapter(AbsListView view, List list) {
        return new ReviewListAdapter(activity, view, list);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.newsapp.example/index.php/user/news_review";
    }

    @Override
    protected void applyTitle(TextView textView) {
        textView.setText("我的评论");
    }

    @Override
    protected HttpParams createParams() {
        HttpParams params = new HttpParams();
        // The base loadPage adds page and num to this set, so each request carries user_id, page
        // and num.
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        return params;
    }
}
