/*
 * Handles the HTTP response for one page of RefreshListActivityBack's list. onSuccess parses the
 * body with the activity's parseBean, appends the rows to the shared dataList, and creates the
 * adapter on the first load or refreshes it after that. It then advances pageIndex or sets
 * noMoreData, which the pull-up guard reads before asking for another page. onFailure chooses
 * between a footer failure and the empty layout, and onFinish stops both refresh indicators
 * whatever the outcome.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.bean.PageBean;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

class BackListCallback extends HttpCallBack {
        final RefreshListActivityBack activity;

        BackListCallback(RefreshListActivityBack activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String strData) {
            super.onSuccess(strData);
            // An empty body is only logged, so the list and paging state stay unchanged, and
            // onFinish still stops the indicators.
            if (StringUtils.isEmpty(strData)) {
                KJLoger.debug(SimpleBackActivity.TAG + "未获取数据");
            } else {
                KJLoger.debug(SimpleBackActivity.TAG + "返回数据:" + strData );
                PageBean data = activity.parseBean(strData);
                // A nonzero code shows the server's message and adds no rows, so pageIndex stays
                // where it was.
                if (data.getCode() != 0) {
                    ViewInject.toast(data.getMsg());
                } else {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // A null or empty list adds nothing, and if dataList is still empty the
                        // no-data state below is shown.
                        activity.dataList.addAll(data.getList());
                    }
                    // The adapter is null until the first successful page builds it, and later
                    // pages reuse it with the same dataList.
                    if (activity.adapter == null) {
                        activity.adapter = activity.createAdapter(activity.listView, activity.dataList);
                        activity.adapter.setRefreshView(activity.pullRefreshList);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.refresh(activity.dataList);
                    }
                    activity.emptyLayout.dismiss();
                    // Setting noMoreData to true here marks the end of paging, so the pull-up guard
                    // stops further loads.
                    if (activity.dataList.size() == 0) {
                        activity.pullRefreshList.showNoData();
                        activity.noMoreData = true;
                    } else if (data.getNow_page() == data.getSum_page() || data.getCount() != activity.getPageSize()) {
                        // Last page reached or a short page returned: stop loading more
                        activity.pullRefreshList.setHasMoreData(false);
                        activity.noMoreData = true;
                    } else {
                        // pageIndex advances only after a full page that is not the last one. With
                        // a page size of 10, page 2 of 5 with count 10 moves pageIndex to 3, while
                        // a count of 7 ends paging even though sum_page is larger.
                        activity.pageIndex++;
                    }
                }

            }
        }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // If rows are already shown, the failure goes to the list footer so the loaded rows stay
        // visible. With no rows, the empty layout takes over.
        if (activity.adapter != null && activity.adapter.getCount() > 0) {
            activity.pullRefreshList.showLoadFailed();
        } else {
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Both completions are called whichever pull started the request, so neither indicator
        // keeps running after success, failure or an empty body.
        activity.pullRefreshList.onPullDownRefreshComplete();
        activity.pullRefreshList.onPullUpRefreshComplete();
    }}
