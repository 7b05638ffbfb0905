/*
 * Award-record list screen built on RefreshListActivity. The subclass supplies the request address
 * and params, parses each JSON response into an AwardList page, and wraps the beans in an
 * AwardAdapter. A tapped row reaches handleItem, which casts it to AwardList.AwardBean and passes
 * it to showAward. Every request carries the logged-in user's id.
 */
package com.velmero.app.ui.activity;

import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.AwardAdapter;
import com.velmero.app.bean.AwardList;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.utils.JsonUtils;

import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.widget.KJAdapter;

public class AwardActivity extends RefreshListActivity {

    @Override
    protected void handleItem(NetBean bean) {
        showAward((AwardList.AwardBean) bean);
    }

    @Override
    protected PageBean parseBean(String json) {
        return parseAwardList(json);
    }

    /**
     * This is a protected hook, so a subclass can override it to react to taps.
     */
    protected void showAward(AwardList.AwardBean bean) {
        // 点击中奖记录无操作
    }

    /**
     * The cast relies on JsonUtils.fromJson returning an instance of the class it is given.
     */
    protected AwardList parseAwardList(String json) {
        return (AwardList) JsonUtils.fromJson(AwardList.class, json);
    }

    @Override
    protected KJAdapter createAdapter(AbsListView listView, List beans) {
        return new AwardAdapter(listView, beans);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.newsportal.example/index.php/user/award_list";
    }

    @Override
    protected void applyTitle(TextView title) {
        title.setText("中奖记录");
    }

    /**
     * A new params object is built on every call, so the user id matches the login state at the
     * moment the list asks for it.
     */
    @Override
    protected HttpParams createParams() {
        HttpParams params = new HttpParams();
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        return params;
    }

}
