/*
 * Base for the screens with a back-arrow title bar. It reports page start, page end, resume and
 * pause to MobclickAgent under the subclass's simple name. It styles the title bar once its views
 * are ready and finishes the activity when the left icon is tapped. Subclasses supply the title
 * text through applyTitle.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.umeng.analytics.MobclickAgent;
import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 带返回标题栏的基础Activity类
 *
 */
public abstract class SimpleBackActivity extends SwipeBackActivity {
    public static final String TAG = SimpleBackActivity.class.getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
        // getClass() returns the running subclass, so each screen is reported under its own name,
        // such as SettingActivity.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(activity);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setLayout() {
        this.setContentView(R.layout.activity_news);
    }

    @Override
    protected void onTitleBarViewsReady(ImageView left, ImageView right, TextView title) {
        super.onTitleBarViewsReady(left, right, title);

        left.setImageResource(R.drawable.white_arrow_thin);
        // The right icon is hidden for every subclass.
        right.setVisibility(View.GONE);
        // 设置左上角返回图标的大小
        ViewGroup.LayoutParams params = left.getLayoutParams();
        // Converts 24dp to pixels for the screen's density; for example, at density 3.0 the icon
        // becomes 72 by 72 pixels.
        int dimension = DensityUtils.dip2px(activity, 24.0F);
        params.width = dimension;
        params.height = dimension;
        left.setLayoutParams(params);

        title.setTextSize(20);

        // applyTitle runs last, so a subclass can override the 20sp size or any title setting made
        // above.
        applyTitle(title);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    /**
     * 显示的题目
     */
    protected abstract void applyTitle(TextView textView);

}
