/*
 * Configures a RefreshListFragment to page through the logged-in user's score records for
 * ScoreActivity. The overrides supply the request URL and parameters, parse each response into a
 * ScoreList and build a ScoreListAdapter. Through onPageLoaded, each loaded page copies the total
 * score into the activity's sumScoreView. Item clicks reach handleScoreItem, which does nothing.
 */
package com.velmero.app.ui.activity;

import android.widget.AbsListView;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.ScoreListAdapter;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.bean.ScoreList;
import com.velmero.app.ui.fragment.RefreshListFragment;
import com.velmero.app.utils.JsonUtils;

import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.widget.KJAdapter;

class ScoreListFragment extends RefreshListFragment {
        final ScoreActivity activity;

        ScoreListFragment(ScoreActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void handleItem(NetBean item) {
            // The cast throws ClassCastException if the clicked item is not a ScoreBean.
            handleScoreItem((ScoreList.ScoreBean)item);
        }

        @Override
        protected PageBean parseBean(String source) {
            return parseScores(source);
        }

        @Override
        protected void onPageLoaded(PageBean data) {
            // This cast holds because parseBean here always returns the ScoreList built by
            // parseScores.
            showScore((ScoreList)data);
        }

        protected void handleScoreItem(ScoreList.ScoreBean score) {

        }

        protected ScoreList parseScores(String source) {
            // The raw body is logged before parsing, so it appears in the log even when parsing
            // fails.
            KJLoger.debug( "strData:"+ source );
            return (ScoreList) JsonUtils.fromJson(ScoreList.class, source);
        }

        @Override
        protected KJAdapter createAdapter(AbsListView listView, List listData) {
            return new ScoreListAdapter(listView, listData);
        }

        @Override
        protected String getRequestUrl() {
            return "http://api.app.example/index.php/user/score_list";
        }

        @Override
        protected HttpParams createParams() {
            HttpParams params = new HttpParams();
            // Unlike CommentListFragment, user_id is sent without checking whether anyone is
            // logged in.
            params.put("user_id", AppContext.getInstance().getLoginUserId());
            return params;
        }

        protected void showScore(ScoreList data) {
            // The score is turned into a String first, because an int passed to setText would be
            // read as a string resource id.
            activity.sumScoreView.setText(String.valueOf(data.getScore()));
        }
    }
