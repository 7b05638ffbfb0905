/*
 * HTTP callback for a RefreshListActivity's paged list: the activity parses each reply into a
 * PageBean, and a successful page is appended to the activity's data list, bound to the adapter
 * and used to decide whether paging continues, all through the activity's fields.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.bean.PageBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class ListCallback extends JsonResponseHandler {
    final RefreshListActivity activity;

    ListCallback(RefreshListActivity activity, Activity context,
            @SuppressWarnings("rawtypes") Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public Object convertStrToBean(String responseInfo) {
        return activity.parseBean(responseInfo);
    }

    @Override
    public void onSuccess(Object responseInfo) {
        showPageBean((PageBean) responseInfo);
    }

    public void showPageBean(PageBean pageBean) {
        // A nonzero code is an API error: its message is toasted and the empty layout shown,
        // leaving data and page index unchanged.
        if (pageBean.getCode() != 0) {
            ViewInject.toast(pageBean.getMsg());
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
        } else {
            activity.onPageLoaded(pageBean);
            if (null != pageBean.getList() && pageBean.getList().size() > 0) {
                activity.dataList.addAll(pageBean.getList());
            }
            // The first page creates and attaches the adapter; later pages refresh it with the
            // whole accumulated list.
            if (null == activity.adapter) {
                activity.adapter = activity.createAdapter(activity.listView, activity.dataList);
                activity.adapter.setRefreshView(activity.pullRefreshList);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.refresh(activity.dataList);
            }
            activity.emptyLayout.dismiss();
            // An empty list shows the no-data footer; otherwise paging stops on the last page or
            // when count differs from the page size, so size 20 with count 12 stops, while a full
            // 20 on page 2 of 5 advances pageIndex.
            if (activity.dataList.size() == 0) {
                activity.pullRefreshList.showNoData();
                activity.noMoreData = true;
            } else if (pageBean.getNow_page() == pageBean.getSum_page()
                    || pageBean.getCount() != activity.getPageSize()) {
                activity.pullRefreshList.setHasMoreData(false);
                activity.noMoreData = true;
            } else {
                activity.pageIndex++;
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // With items already shown, a failed load only marks the footer; with none, the empty
        // layout is shown.
        if (null != activity.adapter && activity.adapter.getCount() > 0) {
            activity.pullRefreshList.showLoadFailed();
        } else {
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.pullRefreshList.onPullDownRefreshComplete();
        activity.pullRefreshList.onPullUpRefreshComplete();
    }
}
