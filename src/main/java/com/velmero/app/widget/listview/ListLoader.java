/*
 * Callback that PullToRefreshList invokes when its last row scrolls into view and loading more is
 * allowed.
 */
package com.velmero.app.widget.listview;

/**
 * 列表加载更多：PullToRefreshList 在最后一行出现时回调 ListLoadListener。
 */
public class ListLoader {

    public interface ListLoadListener {
        void onLoadMore();
    }
}
