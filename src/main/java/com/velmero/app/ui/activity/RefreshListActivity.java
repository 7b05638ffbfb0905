/*
 * Base screen for a paged list with pull-to-refresh. Subclasses supply the URL, extra request
 * parameters, page size, parsing, adapter and item handling, while this class holds the paging
 * state. initViews finds the pull list and the empty layout, wires listeners built with this
 * activity, resets to page 1 with an empty dataList, shows the pull-refresh state and requests the
 * first page. loadPage sends page and num together with anything createParams returns, and
 * ListCallback receives the reply.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.PageBean;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.widget.listview.PullToRefreshList;
import com.velmero.app.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 一个基础可以下拉刷新ListView类
 *
 */
public abstract class RefreshListActivity<E extends NetBean, L extends PageBean> extends SimpleBackActivity {

    /**
     * These fields are package-private, so the listener and callback classes in this package can
     * reach them.
     */
    PullToRefreshList pullRefreshList;
    EmptyLayout emptyLayout;

    protected ListView listView;

    KJAdapter<E> adapter;
    /**
     * Pages start at 1, and initViews sets this back to 1 before the first request.
     */
    int pageIndex = 1;
    protected List<E> dataList = new ArrayList<E>();
    boolean noMoreData = false;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();

        pullRefreshList = (PullToRefreshList) findViewById(R.id.refreshlist_list);
        emptyLayout = (EmptyLayout) findViewById(R.id.refreshlist_emptylayout);
        emptyLayout.setOnLayoutClickListener(new ReloadClickListener(this));

        initListView();

        // The reset happens after the listeners are set and before the first load, so the first
        // request asks for page 1 with no rows left over.
        pageIndex = 1;
        noMoreData = false;
        dataList.clear();

        // Puts the list into its pull-refresh state before the first request is sent.
        pullRefreshList.doPullRefresh();

        loadPage();
    }

    /**
     * 初始化ListView及其监听器
     */
    private void initListView() {
        listView = (ListView) pullRefreshList.getRefreshView();
        listView.setOverscrollFooter(null);
        listView.setOverscrollHeader(null);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pull-up loading is off; further pages come through the load-more listener registered
        // next.
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setPullRefreshEnabled(true);
        pullRefreshList.setLoadMoreListener(true, new RefreshLoadListener(this));
        // 设置点击事件
        listView.setOnItemClickListener(new ItemClickListener(this));
        pullRefreshList.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * 分页加载数据
     */
    public void loadPage() {
        // If a subclass returns null from createParams it gets an empty set, so page and num are
        // always added to a real object. Example: the default createParams with pageIndex 1 sends
        // only page=1 and num=PAGE_SIZE_DEFAULT.
        HttpParams params = createParams();
        if (params == null) {
            params = new HttpParams();
        }
        // pageIndex 当前页
        params.put("page", pageIndex);
        // pageSize 页数据量
        params.put("num", getPageSize());

        // 提交网络加载数据请求
        String url = getRequestUrl();

        getHttp().post(url, params, new ListCallback(this, activity, null));
    }

    /**
     * 分页进行完毕之后使用
     *
     * @param pageBean
     */
    protected void onPageLoaded(L pageBean) {
    }

    /**
     * 每页数量(默认15)
     */
    protected int getPageSize() {
        // Subclasses override this to change the num value sent with every page request.
        return AppConstants.PAGE_SIZE_DEFAULT;
    }

    /**
     * 创建基本的参数列表
     */
    protected HttpParams createParams() {
        // Null means no extra parameters; loadPage replaces it with an empty set.
        return null;
    }

    /**
     * 解析Bean
     *
     * @param content 网络读取到的数据内容
     */
    protected abstract L parseBean(String content);

    /**
     * 创建Adapter
     */
    @SuppressWarnings("rawtypes")
    protected abstract KJAdapter createAdapter(AbsListView view, List list);

    /**
     * 获取用于查询的URL
     */
    protected abstract String getRequestUrl();

    /**
     * 处理单个Item的事件
     */
    protected abstract void handleItem(E item);
}
