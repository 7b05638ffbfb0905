/*
 * Placeholder view that switches between loading, network error, empty and hidden states, each
 * with its own icon, progress bar and message. showStatus does the switching, and setErrorType
 * calls it with a null message so each state's default text is used. errorState records the
 * current state, and any setVisibility(GONE) call forces it to TYPE_HIDDEN. Taps on the layout
 * reach layoutClickListener only while clickEnabled is true, which is false in the loading state.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.R;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * 网络状态视图
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Values accepted by showStatus; any other value makes the layout visible but leaves state and
     * widgets unchanged.
     */
    public static final int TYPE_NETWORK_ERROR = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_HIDDEN = 4;

    public ImageView errorIcon;
    private TextView errorMessageView;
    private ProgressBar loadingBar;
    /**
     * Starts loading, matching the setErrorType call made in init.
     */
    private int errorState = TYPE_LOADING;
    /**
     * When null, taps on the layout are ignored.
     */
    View.OnClickListener layoutClickListener;
    boolean clickEnabled = true;
    /**
     * An empty value makes showNoDataText fall back to its built-in message.
     */
    private String noDataText = "";

    public EmptyLayout(Context context) {
        super(context);

        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public TextView getTextView() {
        return this.errorMessageView;
    }

    private void init() {
        View view = View.inflate(getContext(),
                R.layout.layout_empty_view, null);
        this.errorIcon = (ImageView) view.findViewById(R.id.iv_error_icon);
        this.errorMessageView = (TextView) view
                .findViewById(R.id.tv_error_msg);
        this.loadingBar = (ProgressBar) view
                .findViewById(R.id.pb_loading_icon);
        this.setOnClickListener(this);
        // The child views are already bound here, so showing the loading state before addView is
        // safe.
        setErrorType(EmptyLayout.TYPE_LOADING);

        // Taps on the icon go to a separate listener rather than through onClick below.
        errorIcon.setOnClickListener(new EmptyLayoutClickListener(
                this));
        addView(view);
    }

    @Override
    public void onClick(View v) {


        // Clicks are swallowed while loading, because showStatus turns clickEnabled off for that
        // state.
        if (clickEnabled) {
            if (layoutClickListener != null)
                layoutClickListener.onClick(v);
        } 
    }

    public void dismiss() {
        this.errorState = TYPE_HIDDEN;
        this.setVisibility(View.GONE);
    }

    public int getErrorState() {
        return this.errorState;
    }

    public boolean isNetworkError() {
        return this.errorState == TYPE_NETWORK_ERROR;
    }

    public boolean isLoading() {
        return this.errorState == TYPE_LOADING;
    }

    public void setErrorMessage(String strMsg) {

        errorMessageView.setText(strMsg);
    }

    public void setErrorImag(int imgResource) {
        try {
            // Any exception from an invalid resource is discarded, leaving the icon unchanged.
            errorIcon.setImageResource(imgResource);
        } catch (Exception e) {
        }
    }

    public void setNoDataContent(String noDataContent) {
        noDataText = noDataContent;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }

    /**
     * Changes only the message text; state, icon and progress bar stay as they are.
     */
    public void showNoDataText() {
        if (StringUtils.isEmpty(noDataText))
            this.errorMessageView.setText("无法获取数据,请重试");
        else
            this.errorMessageView.setText(noDataText);
    }

    public void showStatus(int errorType, CharSequence errorMsg) {
        // Visibility is set first, so an unknown type still shows the layout; TYPE_HIDDEN then
        // hides it again through dismiss.
        this.setVisibility(View.VISIBLE);
        switch (errorType) {
            case EmptyLayout.TYPE_NETWORK_ERROR:
                this.errorState = TYPE_NETWORK_ERROR;
                if (StringUtils.isEmpty(errorMsg))
                    this.errorMessageView.setText("无法连接网络,请重试");
                else
                    this.errorMessageView.setText(errorMsg);

                // Set as the background, so an image set through setErrorImag is drawn on top of
                // it.
                this.errorIcon.setBackgroundResource(R.drawable.page_icon_network);

                this.errorIcon.setVisibility(View.VISIBLE);
                this.loadingBar.setVisibility(View.GONE);
                clickEnabled = true;
                break;
            case EmptyLayout.TYPE_LOADING:
                this.errorState = TYPE_LOADING;
                this.loadingBar.setVisibility(View.VISIBLE);
                this.errorIcon.setVisibility(View.GONE);

                if (StringUtils.isEmpty(errorMsg))
                    this.errorMessageView.setText("数据加载中…");
                else
                    this.errorMessageView.setText(errorMsg);

                // Taps must not trigger a retry while a load is already running.
                clickEnabled = false;
                break;
            case EmptyLayout.TYPE_EMPTY:
                this.errorState = TYPE_EMPTY;

                this.errorIcon.setBackgroundResource(R.drawable.page_icon_empty);
                this.errorIcon.setVisibility(View.VISIBLE);
                this.loadingBar.setVisibility(View.GONE);

                if (StringUtils.isEmpty(errorMsg))
                    this.errorMessageView.setText("无法获取数据,请重试");
                else
                    this.errorMessageView.setText(errorMsg);

                clickEnabled = true;
                break;
            case EmptyLayout.TYPE_HIDDEN:
                this.dismiss();
                break;
        }
    }

    public void setErrorType(int type) {
        showStatus(type, null);
    }

    /**
     * Going GONE always records TYPE_HIDDEN, but VISIBLE leaves errorState unchanged, so
     * showStatus is needed to set a real state.
     */
    public void setVisibility(int visibility) {
        if (visibility == View.GONE)
            this.errorState = TYPE_HIDDEN;
        super.setVisibility(visibility);
    }


}
