/*
 * Gives the pull-to-refresh container a ListView whose last row is a text footer that serves as
 * both the load-more trigger and the status line. The ListView's setOnScrollListener is overridden
 * so that this class always stays the registered listener, while any other listener set on it is
 * stored and receives each scroll event first. When the footer scrolls into view and data rows
 * exist, loadMore sets the loading flag and calls the load listener. The caller then reports back
 * through setHasMoreData, showNoData, showLoadFailed or onPullUpRefreshComplete, and a failed load
 * stops automatic loading until the footer is tapped or resetLoadMore is called.
 */
package com.velmero.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新 ListView，最后一行出现时自动加载更多（底部提示条）。
 * ListView 只有一个 OnScrollListener：外部设置的监听器（如 kj 适配器）被保留，并与本类一起收到每个事件。
 */
public class PullToRefreshList extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener,
        View.OnClickListener {

    private AbsListView.OnScrollListener externalScrollListener;
    private TextView footerView;
    private ListLoader.ListLoadListener loadListener;
    private boolean loadEnabled;
    private boolean hasMore = true;
    private boolean loadingMore;
    private boolean loadFailed;

    public PullToRefreshList(Context context) {
        this(context, null);
    }

    public PullToRefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("加载更多");
        footerView.setOnClickListener(this);
        // The footer is not selectable, yet the ListView still counts it in getCount and in
        // totalItemCount.
        getRefreshView().addFooterView(footerView, null, false);
        // This goes through the override below, and since l is this, no external listener is
        // recorded.
        getRefreshView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshView(Context context) {
        return new ListView(context) {
            @Override
            public void setOnScrollListener(OnScrollListener l) {
                // This class is installed whatever is passed; any other listener replaces the
                // stored one, and null clears it.
                if (l != PullToRefreshList.this) {
                    externalScrollListener = l;
                }
                super.setOnScrollListener(PullToRefreshList.this);
            }
        };
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshView();
        // An empty list counts as being at the top; otherwise the first row must be position 0 and
        // its top must not be above the padding.
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshView();
        // The count includes the footer, so this holds once the footer row is in view: with 11
        // items, the last visible index is 10.
        return list.getLastVisiblePosition() >= list.getCount() - 1;
    }

    public void setLoadMoreListener(boolean enabled, ListLoader.ListLoadListener listener) {
        loadEnabled = enabled;
        loadListener = listener;
    }

    public void setHasMoreData(boolean hasMoreData) {
        hasMore = hasMoreData;
        footerView.setText(hasMoreData ? "加载更多" : "没有更多了");
    }

    public void showNoData() {
        hasMore = false;
        footerView.setText("暂无数据");
    }

    public void showLoadFailed() {
        loadFailed = true;
        footerView.setText("加载失败，点击重试");
    }

    public void resetLoadMore() {
        hasMore = true;
        loadingMore = false;
        loadFailed = false;
        footerView.setText("加载更多");
    }

    /** 结束本次加载；不覆盖刚设置的“没有更多”“暂无数据”“加载失败”提示 */
    @Override
    public void onPullUpRefreshComplete() {
        // The text only reverts if a load was running and nothing since has marked no-more or
        // failed.
        if (loadingMore && hasMore && !loadFailed) {
            footerView.setText("加载更多");
        }
        loadingMore = false;
    }

    private void loadMore() {
        // Set before the callback, so scroll events during a synchronous load do not start another
        // load.
        loadingMore = true;
        footerView.setText("正在加载…");
        loadListener.onLoadMore();
    }

    /** 点击“加载失败”提示重新加载 */
    @Override
    public void onClick(View v) {
        // Taps on the footer do nothing unless the last load failed.
        if (loadFailed && !loadingMore && loadListener != null) {
            loadFailed = false;
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListView list = getRefreshView();
        // With 10 rows plus the footer, totalItemCount is 11 and dataRows is 10; an empty list has
        // dataRows 0, so the visible footer alone never triggers a load.
        int dataRows = totalItemCount - list.getHeaderViewsCount() - list.getFooterViewsCount();
        // Example: firstVisibleItem 5 plus 6 visible rows reaches 11, so the footer is showing.
        if (loadEnabled && loadListener != null && hasMore && !loadingMore && !loadFailed
                && dataRows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
