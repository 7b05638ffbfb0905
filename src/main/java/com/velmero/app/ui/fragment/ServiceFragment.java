/*
 * Service screen with a title bar, a header image and a grid of service entries. The view is
 * inflated once and reused. initData takes the shared HTTP client and the hosting activity.
 * initView disables grid dragging, wires the retry and item-click listeners and calls loadContent.
 * loadContent needs both objects from initData, so it must run after initData.
 */
package com.velmero.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.FacilitateList;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.widget.KJDragGridView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.KJAdapter;

public class ServiceFragment extends TitleBarFragment {
    public static final String TAG = ServiceFragment.class.getSimpleName();
    /**
     * Used as the title text, leaving the title blank.
     */
    public static final String EMPTY_TEXT = "";

    private View cachedView;
    @BindView(id = R.id.query_gridview)
    KJDragGridView gridView;

    @BindView(id = R.id.query_emptylayout)
    EmptyLayout emptyLayout;
    @BindView(id = R.id.iv_servie_head_image)
    private ImageView headImage;
    private KJHttp imageLoader;

    KJAdapter adapter;
    BaseActivity activity;

    List<FacilitateList.FacilitateBean> facilitates = new ArrayList<FacilitateList.FacilitateBean>();

    @Override
    protected void setupTitleBar(ImageView leftImage, ImageView rightImage, TextView titleText) {
        super.setupTitleBar(leftImage, rightImage, titleText);
        // The right image is hidden here; the left one is already hidden by the parent's default
        // setupTitleBar.
        rightImage.setVisibility(View.GONE);
        titleText.setText(EMPTY_TEXT);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // A view can have only one parent, so the reused view is detached from its old container
        // first.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null)
                parent.removeView(cachedView);
        } else {
            cachedView = inflater.inflate(R.layout.fragment_service, null);
        }
        return cachedView;
    }

    @Override
    public void initData() {
        super.initData();
        // The shared client here serves only to display the header image.
        imageLoader = KjSingletons.getHttpClient();
        activity = (BaseActivity) getActivity();

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Entries are only tapped here, so drag reordering is turned off.
        gridView.setDragEnable(false);
        emptyLayout.setOnLayoutClickListener(new ServiceReloadClickListener(this));
        gridView.setOnItemClickListener(new ServiceItemClickListener(this));

        loadContent();

    }

    public void loadContent () {
        // Shows the header image, then issues a GET whose reply ServiceListCallback handles as a
        // FacilitateList.
        this.imageLoader.display(headImage, "http://images.example/img/service_img.jpg");
        activity.getHttp().get("",
                new ServiceListCallback(this, activity,
                        FacilitateList.class));
    }
}
