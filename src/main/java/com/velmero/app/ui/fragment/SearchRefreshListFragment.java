/*
 * Search results list built on RefreshListFragment. It parses responses as SearchList, shows rows
 * with SearchListAdapter, and opens a tapped item as news through the activity given to
 * setContext. The first loadPage call is swallowed, so the load triggered by the parent's initView
 * sends no request, while later calls go through. After setup the empty layout is hidden.
 */
package com.velmero.app.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.velmero.app.adapter.SearchListAdapter;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.bean.SearchList;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.utils.JsonUtils;
import com.velmero.app.widget.EmptyLayout;

import java.util.List;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.widget.KJAdapter;

public class SearchRefreshListFragment extends RefreshListFragment {
    /**
     * True until the first loadPage call consumes it.
     */
    private boolean skipNextLoad = true;
    private Context context;

    public SearchRefreshListFragment() {
        super();
        KJLoger.debug("init SearchRefreshListFragment");
    }

    @Override
    protected PageBean parseBean(String resp) {
        return parseSearchList(resp);
    }

    @Override
    protected void handleItem(NetBean item) {
        openItem((SearchList.SearchItem) item);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected void openItem (final SearchList.SearchItem item) {
        // Without a prior setContext call, tapping an item opens nothing.
        if (this.context != null) {
            // The context must be a BaseActivity, or this cast throws.
            BaseActivity baseActivity = (BaseActivity) this.context;
            baseActivity.openNews(context, item.getId(), item.getType(),
                    item.getIs_remote(), item.getRemote_url());
        }
    }

    protected SearchList  parseSearchList(String resp) {
        return (SearchList) JsonUtils.fromJson(SearchList.class, resp);
    }

    @Override
    protected KJAdapter createAdapter(AbsListView list, List dataList) {
        return new SearchListAdapter(list, dataList);
    }

    @Override
    protected String getRequestUrl() {
        return "";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hides whatever state the empty layout holds after the parent's setup, since no search
        // has been sent yet.
        getEmptyLayout().setErrorType(EmptyLayout.TYPE_HIDDEN);
    }

    @Override
    public void loadPage() {
        if (skipNextLoad) {
            skipNextLoad = false;
        } else {
            super.loadPage();
        }
    }
}
