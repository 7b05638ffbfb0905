/*
 * Favorites list screen built on RefreshListActivity. It requests the logged-in user's favorites,
 * parses each response into a FavoriteList page, and shows the rows through a FavoriteAdapter. A
 * tapped row is cast to FavoriteList.FavoriteBean and opened through openNews. Remote rows with a
 * URL go to the browser route, and the rest open NewsActivity.
 */
package com.velmero.app.ui.activity;

import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.FavoriteAdapter;
import com.velmero.app.bean.FavoriteList;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.utils.JsonUtils;

import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.widget.KJAdapter;

public class FavortiteActivity extends RefreshListActivity{

    @Override
    protected void handleItem(NetBean bean) {
        showFavorite((FavoriteList.FavoriteBean) bean);
    }

    @Override
    protected PageBean parseBean(String json) {
        return parseFavoriteList(json);
    }

    /**
     * openNews forces any type other than 1 or 2 to type 1.
     */
    protected void showFavorite(FavoriteList.FavoriteBean bean) {
        openNews(activity,bean.getNews_id(),bean.getType(),bean.getIs_remote(),bean.getRemote_url());
    }

    protected FavoriteList parseFavoriteList(String json) {
        return (FavoriteList) JsonUtils.fromJson(FavoriteList.class,json);
    }

    @Override
    protected KJAdapter createAdapter(AbsListView listView, List beans) {
        return new FavoriteAdapter(activity, listView, beans);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.newsportal.example/index.php/user/favorite";
    }

    @Override
    protected void applyTitle(TextView title) {
        title.setText("我的收藏");
    }

    /**
     * Params are rebuilt on each call, so they use the current login id.
     */
    @Override
    protected HttpParams createParams() {
        HttpParams params = new HttpParams();
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        return params;
    }

}
