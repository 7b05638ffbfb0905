/*
 * Stacks a hidden refresh header above a scrolling view built by the subclass, which fills the
 * rest of the height, and watches the touches passing through to detect pull gestures. On touch
 * down it records the start Y and asks the subclass whether the view sits at its top or its
 * bottom. On touch up it compares the distance travelled with a 60dp threshold and calls the
 * listener's pull-down or pull-up callback. A pull-down shows the header and sets the refreshing
 * flag, which blocks any further gesture until onPullDownRefreshComplete clears it.
 */
package com.velmero.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：顶部一个刷新提示，下面是可刷新的 View（由子类创建）。
 * 在列表顶部向下拖动超过阈值后松手即触发 onPullDownToRefresh。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface PullListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView headerView;
    private final T refreshView;
    private PullListener<T> listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing = false;
    /**
     * Readiness is captured at touch down, so a pull must start at the edge, not merely end there.
     */
    private boolean readyForPullDown;
    private boolean readyForPullUp;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        headerView.setText("正在刷新…");
        headerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setVisibility(View.GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshView = createRefreshView(context);
        // Height 0 with weight 1 makes the view take all the space the header leaves.
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** 创建可刷新的 View（在构造方法中调用，子类字段此时尚未初始化） */
    protected abstract T createRefreshView(Context context);

    /** 可刷新 View 是否已滚动到顶部 */
    protected abstract boolean isReadyForPullDown();

    /** 可刷新 View 是否已滚动到底部 */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshView() {
        return refreshView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setOnRefreshListener(PullListener<T> listener) {
        this.listener = listener;
    }

    /** 只显示刷新提示，不回调监听器 */
    public void doPullRefresh() {
        // While this is true, dispatchTouchEvent starts no new gesture until
        // onPullDownRefreshComplete runs.
        refreshing = true;
        headerView.setVisibility(View.VISIBLE);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(View.GONE);
    }

    public void onPullUpRefreshComplete() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 60dp in pixels, so at density 2.0 a pull must exceed 120px.
        float threshold = 60 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                readyForPullDown = isReadyForPullDown();
                readyForPullUp = isReadyForPullUp();
                break;
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved down: down at 100 and up at 250 gives dy 150.
                float dy = ev.getY() - downY;
                if (listener != null && !refreshing) {
                    // A pull-down must be ready both at touch down and at release, so a drag that
                    // scrolled the list away from the top does not refresh.
                    if (pullRefreshEnabled && readyForPullDown && dy > threshold && isReadyForPullDown()) {
                        doPullRefresh();
                        listener.onPullDownToRefresh(this);
                    } else if (pullLoadEnabled && readyForPullUp && -dy > threshold) {
                        // A pull-up only checks readiness from touch down, and -dy must exceed the
                        // threshold, for example a release 300px above the start.
                        listener.onPullUpToRefresh(this);
                    }
                }
                break;
        }
        // Always passed on, so gesture detection never takes events away from the child views.
        return super.dispatchTouchEvent(ev);
    }
}
