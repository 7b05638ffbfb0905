/*
 * A header carousel for a news list: a ViewPager of cover images with a title bar laid over its
 * bottom edge, both driven by sliderNews. Auto-advance is the view itself, run as a Runnable on a
 * main-thread Handler every INTERVAL. resume() and pause() start and stop it, and setSliderNews
 * restarts it. Each page's ImageView carries its position as a tag, so a click finds its item and
 * opens either the ad link or the article.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.adapter.RecyclingPagerAdapter;
import com.velmero.app.bean.NewsList;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.utils.UserUrl;

import java.util.ArrayList;
import java.util.List;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 新闻列表头部的轮播图：图片 + 标题，每 4 秒自动翻页，点击同列表项。
 */
public class SliderView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener,
        Runnable {

    private static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final TextView titleView;
    /**
     * The main looper makes run() change pages on the UI thread, whichever thread calls resume.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The view's own copy of the items. The adapter, the title and the click handler all index
     * into it.
     */
    private final List<NewsList.NewsBean> sliderNews = new ArrayList<>();

    public SliderView(Context context, int width, int height) {
        super(context);
        // AbsListView params so the view can sit directly in the news ListView.
        setLayoutParams(new AbsListView.LayoutParams(width, height));
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Half-transparent black (alpha 0x80) behind the title, so it stays readable over the
        // image.
        titleView.setBackgroundColor(0x80000000);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // 8 dp in pixels, e.g. 24 px at density 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        pager.setOnPageChangeListener(this);
        pager.setAdapter(new SliderAdapter());
    }

    public void setSliderNews(List<NewsList.NewsBean> news) {
        sliderNews.clear();
        sliderNews.addAll(news);
        pager.getAdapter().notifyDataSetChanged();
        // setCurrentItem(0) fires no page change when page 0 is already current, so
        // onPageSelected(0) is called directly to set the first title.
        pager.setCurrentItem(0);
        onPageSelected(0);
        // Restarts the timer, so the first turn comes a full INTERVAL after new data.
        resume();
    }

    /** 开始自动翻页 */
    public void resume() {
        // Removing first keeps at most one pending run, so repeated resume calls don't speed up
        // paging.
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL);
    }

    /** 停止自动翻页 */
    public void pause() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // With 0 or 1 items nothing turns, but run still reschedules itself.
        if (sliderNews.size() > 1) {
            // Wraps to the first page after the last, e.g. with 3 items: 0, 1, 2, 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % sliderNews.size());
        }
        // Reposting here keeps the loop going until pause removes it.
        handler.postDelayed(this, INTERVAL);
    }

    @Override
    public void onPageSelected(int position) {
        // Skips positions beyond the current list, e.g. after it has shrunk.
        if (position < sliderNews.size()) {
            titleView.setText(sliderNews.get(position).getTitle());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 点击同新闻列表项：广告打开链接，否则打开内容 */
    @Override
    public void onClick(View v) {
        // getView sets the tag on every bind, so a recycled view points at its current position.
        NewsList.NewsBean news = sliderNews.get((Integer) v.getTag());
        BaseActivity activity = (BaseActivity) getContext();
        // An ad with an empty click URL does nothing.
        if (news.getIs_adv()) {
            if (!StringUtils.isEmpty(news.getClick_url())) {
                activity.openUrl(null, UserUrl.appendUserId(news.getClick_url()));
            }
        } else {
            activity.openContent(activity, news.getId(), news.getList_type(), news.getList_id(),
                    news.getIs_remote(), news.getRemote_url());
        }
    }

    private class SliderAdapter extends RecyclingPagerAdapter {

        @Override
        public int getCount() {
            return sliderNews.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ImageView image = (ImageView) convertView;
            // No recycled view: a new one is made, and the click listener is attached once here.
            if (image == null) {
                image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(SliderView.this);
            }
            image.setTag(position);
            // Loads the item's cover image into the view through the shared HTTP client.
            KjSingletons.getHttpClient().display(image, sliderNews.get(position).getSlider_Coverimg());
            return image;
        }
    }
}
