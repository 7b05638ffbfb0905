/*
 * Shared page handler for list fragments, with parsing and adapter creation delegated to the
 * fragment so each fragment picks its bean type and rows. A response is parsed through
 * convertStrToBean into a PageBean. showPageBean then either reports a server error or appends the
 * items, builds or refreshes the adapter and updates pageIndex and noMoreData. The fields it
 * touches belong to the fragment and are also reset by the refresh and retry listeners.
 */
package com.velmero.app.ui.fragment;

import android.app.Activity;

import com.velmero.app.bean.PageBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class RefreshListPageCallback extends JsonResponseHandler {
    final RefreshListFragment fragment;

    RefreshListPageCallback(RefreshListFragment fragment, Activity activity,
            @SuppressWarnings("rawtypes") Class clazz) {
        super(activity, clazz);
        this.fragment = fragment;
    }

    @Override
    public Object convertStrToBean(String responseInfo) {
        return parsePageBean(responseInfo);
    }

    // 解析并处理数据
    @Override
    public void onSuccess(Object responseInfo) {
        showPageBean((PageBean) responseInfo);
    }

    public PageBean parsePageBean(String responseInfo) {
        return fragment.parseBean(responseInfo);
    }

    public void showPageBean(PageBean pageBean) {
        // A nonzero code is a server-side failure: its message is toasted and the list shows the
        // empty state, while pageIndex stays put so the same page is requested again.
        if (pageBean.getCode() != 0) {
            ViewInject.toast(pageBean.getMsg());
            fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
        } else {
            // onPageLoaded sees the new bean before its items are added to dataList.
            fragment.onPageLoaded(pageBean);
            if (null != pageBean.getList() && pageBean.getList().size() > 0) {
                fragment.dataList.addAll(pageBean.getList());
            }
            if (null == fragment.adapter) {
                fragment.adapter = fragment.createAdapter(fragment.listView, fragment.dataList);
                fragment.adapter.setRefreshView(fragment.pullRefreshList);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.refresh(fragment.dataList);
            }
            fragment.emptyLayout.dismiss();
            if (fragment.dataList.size() == 0) {
                fragment.pullRefreshList.showNoData();
                fragment.noMoreData = true;
            } else {
                // Paging ends on the final page or when count differs from the fragment's page
                // size; only otherwise does pageIndex move on.
                if (pageBean.getNow_page() == pageBean.getSum_page()
                        || pageBean.getCount() != fragment.getPageSize()) {
                    fragment.pullRefreshList.setHasMoreData(false);
                    fragment.noMoreData = true;
                    return;
                } else {
                    fragment.pageIndex++;
                }
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // Rows already loaded stay visible on failure and only the footer reports it.
        if (null != fragment.adapter && fragment.adapter.getCount() > 0) {
            fragment.pullRefreshList.showLoadFailed();
        } else {
            fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.pullRefreshList.onPullDownRefreshComplete();
        fragment.pullRefreshList.onPullUpRefreshComplete();
    }
}
