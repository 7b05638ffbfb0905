/*
 * Recently-viewed list screen built on RefreshListActivity. It requests the logged-in user's
 * history, parses each response into a HistoryList page, and shows the rows through a
 * HistoryAdapter. A tapped row is cast to HistoryList.HistoryBean and opened through openNews.
 * Remote rows with a URL go to the browser route, and others open NewsActivity.
 */
package com.velmero.app.ui.activity;

import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.HistoryAdapter;
import com.velmero.app.bean.HistoryList;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.utils.JsonUtils;

import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.widget.KJAdapter;

public class HistoryActivity extends RefreshListActivity{
    @Override
    protected void handleItem(NetBean bean) {
        showHistory((HistoryList.HistoryBean) bean);
    }

    @Override
    protected PageBean parseBean(String json) {
        return parseHistoryList(json);
    }

    /**
     * openNews forces a type other than 1 or 2 to type 1.
     */
    protected void showHistory(HistoryList.HistoryBean bean) {
        openNews(activity,bean.getNews_id(),bean.getType(),bean.getIs_remote(),bean.getRemote_url());
    }

    protected HistoryList parseHistoryList(String json) {
        return (HistoryList) JsonUtils.fromJson(HistoryList.class,json);
    }

    @Override
    protected KJAdapter createAdapter(AbsListView listView, List beans) {
        return new HistoryAdapter(activity, listView, beans);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.newsportal.example/index.php/user/history";
    }

    @Override
    protected void applyTitle(TextView title) {
        title.setText("最近浏览");
    }

    /**
     * A new params object is built per call, so it uses the current login id.
     */
    @Override
    protected HttpParams createParams() {
        HttpParams params = new HttpParams();
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        return params;
    }
}
