/*
 * Turns one page of news from the server into rows of the fragment's list and moves its paging
 * state forward. onSuccess hands the parsed bean to handleNewsList, which appends the page's
 * items. On page 1 it also adds a slider header and splices adverts in, then builds or refreshes
 * the adapter and decides whether another page exists. Every step writes straight into the
 * fragment's fields (newsList, page, lastId, noMoreData, adapter, slider), so the fragment and
 * this callback share that state. onFailure and onFinish settle the list footer and pull
 * indicators whatever the outcome.
 */
package com.velmero.app.ui.fragment;

import android.app.Activity;

import com.velmero.app.AppContext;
import com.velmero.app.adapter.NewsListAdapter;
import com.velmero.app.bean.NewsList;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.SliderView;
import com.velmero.app.widget.EmptyLayout;
import com.velmero.app.AppConstants;

class NewsListCallback extends JsonResponseHandler {
    final NewsListItemFragment fragment;

    NewsListCallback(NewsListItemFragment fragment, Activity activity, Class listBeanClass) {
        super(activity, listBeanClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object listBean) {
        handleNewsList((NewsList) listBean);
    }

    public void handleNewsList(NewsList listBean) {
        if (null != listBean.getList() && listBean.getList().size() > 0) {
            fragment.newsList.addAll(listBean.getList());
        }
        // Slider and adverts belong only to the first page; later pages just append their items.
        if (fragment.page == 1) {

            // 第一页加载幻灯片
            if (null != listBean.getSlide_list() && listBean.getSlide_list().getList() != null
                    && listBean.getSlide_list().getList().size() > 0
                    && fragment.listView.getHeaderViewsCount() == 0 && fragment.slider == null) {
                // The header-count and null checks keep a repeated page-1 load, such as after a
                // pull-down refresh, from stacking a second slider; the slider is half as tall as
                // the screen is wide.
                fragment.slider = new SliderView(fragment.context, AppContext.screenWidth,
                        (int) (AppContext.screenWidth * 0.5));
                fragment.listView.addHeaderView(fragment.slider);
                fragment.slider.setSliderNews(listBean.getSlide_list().getList());
            }

            // 第一页加载广告条
            if (null != listBean.getAdv_list() && listBean.getAdv_list().getList() != null
                    && listBean.getAdv_list().getList().size() > 0) {
                // ix counts adverts already inserted and shifts later targets: with positions 3
                // then 5, the first goes to index 0 + 3 - 1 = 2 and the second to 1 + 5 - 1 = 5.
                int ix = 0;
                for (NewsList.NewsBean adv : listBean.getAdv_list().getList()) {
                    adv.setIs_adv(true);
                    // An index past the list's end puts the advert last, and one below zero first.
                    int index = Math.max(0, Math.min(ix + adv.getPosition() - 1, fragment.newsList.size()));
                    fragment.newsList.add(index, adv);
                    ix++;
                }
            }
        }
        // The last id is taken from every successful page, including the final one.
        fragment.lastId = listBean.getLast_id();
        // The adapter is built once on the first success and afterwards refreshed with the same
        // newsList object.
        if (null == fragment.adapter) {
            fragment.adapter = new NewsListAdapter(fragment.context, fragment.listView, fragment.newsList);
            fragment.adapter.setRefreshView(fragment.refreshList);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.refresh(fragment.newsList);
        }
        fragment.emptyLayout.dismiss();
        // With no rows at all the footer shows no data and later pull-ups are ignored.
        if (fragment.newsList.size() == 0) {
            fragment.refreshList.showNoData();
            fragment.noMoreData = true;
        } else {
            // Paging stops when the server reports the final page or a count other than the
            // default page size; page only advances when another page is expected.
            if (listBean.getNow_page() == listBean.getSum_page() || listBean.getCount() != AppConstants.PAGE_SIZE_DEFAULT) {
                fragment.refreshList.setHasMoreData(false);
                fragment.noMoreData = true;
                return;
            } else {
                fragment.page++;
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // If rows are already shown, a failed load only changes the footer; otherwise the whole
        // list switches to the empty state.
        if (null != fragment.adapter && fragment.adapter.getCount() > 0) {
            fragment.refreshList.showLoadFailed();
        } else {
            fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Both indicators are completed because this one callback serves pull-down and pull-up
        // loads alike.
        fragment.refreshList.onPullDownRefreshComplete();
        fragment.refreshList.onPullUpRefreshComplete();
    }
}
