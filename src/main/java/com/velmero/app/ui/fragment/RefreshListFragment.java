/*
 * Base for list screens that page through server responses into a pull-to-refresh list. The view
 * is inflated once and reused when the view is recreated. initView finds the list and empty
 * layout, wires the load-more, item-click, refresh and retry listeners, resets paging and requests
 * the first page. loadPage posts the subclass's params plus page and num to getRequestUrl, and
 * RefreshListPageCallback handles the reply. reloadAdapter resets paging and either invalidates
 * the existing adapter or creates and attaches one.
 */
package com.velmero.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.widget.listview.PullToRefreshList;
import com.velmero.app.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * Abstract class to build fragment displaying a refreshable list.
 * 
 * @param <E>
 *            item type for the adapter
 * @param <L>
 *            the parent bean type for returned data from server
 * 
 */
public abstract class RefreshListFragment<E extends NetBean, L extends PageBean> extends BaseFragment {
    /**
     * Inflated once; later inflateView calls return this same view after detaching it from its old
     * parent.
     */
    private View cachedView;
    PullToRefreshList pullRefreshList;
    protected ListView listView;
    EmptyLayout emptyLayout;
    KJAdapter<E> adapter;
    /**
     * One-based page number, sent as the page parameter.
     */
    int pageIndex = 1;

    /**
     * Sent as num with every page request; subclasses override it to change the page size.
     */
    protected int getPageSize() {
        return AppConstants.PAGE_SIZE_DEFAULT;
    }

    /**
     * Subclasses return extra request parameters; null is accepted, and loadPage replaces it with
     * an empty set.
     */
    protected HttpParams createParams() {
        return null;
    }

    /**
     * Hook for subclasses to inspect a loaded page bean; empty by default.
     */
    protected void onPageLoaded(L bean) {
    }

    /**
     * Backing list handed to the adapter in reloadAdapter. It is cleared on reset, not replaced,
     * so the adapter keeps a valid reference.
     */
    List<E> dataList = new ArrayList<>();
    boolean noMoreData = false;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view is detached before the container
        // attaches it again.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null)
                parent.removeView(cachedView);
        } else {
            cachedView = inflater.inflate(R.layout.fragment_refresh_list, null);
        }
        return cachedView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.pullRefreshList = (PullToRefreshList) cachedView
                .findViewById(R.id.list_refresh_list);
        this.emptyLayout = (EmptyLayout) cachedView
                .findViewById(R.id.list_empty_layout);
        emptyLayout.setOnLayoutClickListener(new RefreshListRetryClickListener(this));

        initListView();
        // Paging restarts from page 1 each time the view is set up, so a recreated view does not
        // continue where the old one stopped.
        pageIndex = 1;
        noMoreData = false;
        dataList.clear();
        pullRefreshList.resetLoadMore();
        loadPage();
    }

    private void initListView() {
        // pullRefreshList wraps the actual ListView, and getRefreshView returns it.
        listView = (ListView) pullRefreshList.getRefreshView();
        // no overscroll effects
        listView.setOverscrollFooter(null);
        listView.setOverscrollHeader(null);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullRefreshList.setPullLoadEnabled(false); // 不需要底部加载
        pullRefreshList.setPullRefreshEnabled(true);
        // Pull-up loading is off, so further pages come only through the load-more listener
        // registered here.
        pullRefreshList.setLoadMoreListener(true, new RefreshListLoadMoreListener(this));
        listView.setOnItemClickListener(new RefreshListItemClickListener(this));
        pullRefreshList.setOnRefreshListener(new RefreshListRefreshListener(this));
    }

    public void reloadAdapter() {
        emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        pageIndex = 1;
        noMoreData = false;
        dataList.clear();
        pullRefreshList.resetLoadMore();
        // An existing adapter already holds dataList, so invalidating it after the clear is
        // enough; only the first call creates and attaches an adapter.
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        } else {
            adapter = createAdapter(listView, dataList);
            adapter.setRefreshView(pullRefreshList);
            listView.setAdapter(adapter);
        }
    }

    public void loadPage() {
        HttpParams params = createParams();
        if (params == null) {
            KJLoger.debug("params is null");
            params = new HttpParams();
        }
        // page and num are added on top of whatever the subclass supplied, for every request.
        params.put("page", pageIndex);
        params.put("num", getPageSize());
        String url = getRequestUrl();
        ((BaseActivity) getActivity()).getHttp().post(url,
                params, new RefreshListPageCallback(this,
                getActivity(), null));
    }

    /**
     * URL that each page request is posted to.
     */
    protected abstract String getRequestUrl();

    /**
     * Receives the list view and dataList; the returned adapter is also bound to the
     * pull-to-refresh view.
     */
    protected abstract KJAdapter createAdapter(AbsListView views, List list);

    /**
     * Per-item action supplied by subclasses.
     */
    protected abstract void handleItem(E item);

    /**
     * Turns a raw response string into the page bean type L.
     */
    protected abstract L parseBean(String resp);

    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

}
