/*
 * Fills the service grid from one response: the whole item list is replaced, the adapter is built
 * on first use or refreshed, and the loading layout is dismissed. Any failure switches that layout
 * to the network-error state.
 */
package com.velmero.app.ui.fragment;

import android.app.Activity;

import com.velmero.app.adapter.FacilitateAdapter;
import com.velmero.app.bean.FacilitateList;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.EmptyLayout;

class ServiceListCallback extends JsonResponseHandler {
    final ServiceFragment fragment;

    ServiceListCallback(ServiceFragment fragment, Activity activity, Class listBeanClass) {
        super(activity, listBeanClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseInfo) {
        showFacilitateList((FacilitateList) responseInfo);
    }

    public void showFacilitateList(FacilitateList facilitateList) {
        // A null bean or list leaves the previous items in place, yet the adapter is still
        // refreshed and the layout dismissed.
        if (facilitateList != null && facilitateList.getList() != null) {
            // 加载内容赋值
            fragment.facilitates.clear();
            fragment.facilitates.addAll(facilitateList.getList());
        }
        if (null == fragment.adapter) {
            fragment.adapter = new FacilitateAdapter(fragment.activity, fragment.gridView, fragment.facilitates);
            fragment.gridView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.refresh(fragment.facilitates);
        }
        fragment.emptyLayout.dismiss();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // Unlike the paged lists, items already shown are not checked; every failure sets the
        // network-error state.
        fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
