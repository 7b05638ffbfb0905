/*
 * Configures a RefreshListFragment to page through the reviews of one news item held by
 * CommentActivity. The overrides supply the request URL and parameters, parse each response into a
 * NewsReviewList and build a CommentAdapter. Item clicks are routed to handleReview, which does
 * nothing. The request parameters and the adapter's flag read newsId and newsType from the
 * enclosing activity.
 */
package com.velmero.app.ui.activity;

import android.widget.AbsListView;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.CommentAdapter;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.NewsReviewList;
import com.velmero.app.bean.PageBean;
import com.velmero.app.ui.fragment.RefreshListFragment;
import com.velmero.app.utils.JsonUtils;

import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.widget.KJAdapter;

class CommentListFragment extends RefreshListFragment {
        final CommentActivity activity;

        CommentListFragment(CommentActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void handleItem(NetBean item) {
            // The cast throws ClassCastException if the clicked item is not a NewsReviewBean.
            handleReview((NewsReviewList.NewsReviewBean)item);
        }

        @Override
        protected PageBean parseBean(String source) {
            return parseReviews(source);
        }

        /**
         * Left empty, so clicking a review has no effect here.
         */
        protected void handleReview(NewsReviewList.NewsReviewBean review) {

        }

        protected NewsReviewList parseReviews(String source) {
            // The raw body is logged before parsing, so it appears in the log even when parsing
            // fails.
            KJLoger.debug(source);
            return (NewsReviewList) JsonUtils.fromJson(NewsReviewList.class, source);
        }

        @Override
        protected KJAdapter createAdapter(AbsListView listView, List listData) {
            // The adapter's flag is true only when newsType is 1, and the activity reference is
            // cast to BaseActivity.
            return new CommentAdapter((BaseActivity)activity.activity, listView, listData, activity.newsType == 1);
        }

        @Override
        protected String getRequestUrl() {
            return "http://api.app.example/index.php/review/get_reviews";
        }

        @Override
        protected HttpParams createParams() {
            HttpParams params = new HttpParams();
            // user_id is sent only when a user is logged in. Anonymous requests carry only id,
            // type and the device id.
            if (AppContext.getInstance().isLoggedIn()) {
                params.put("user_id", AppContext.getInstance().getLoginUserId());
            }
            params.put("id", activity.newsId);
            params.put("type", activity.newsType);
            params.put("imei", AppContext.getInstance().getUniqueDeviceId());
            return params;
        }
    }
