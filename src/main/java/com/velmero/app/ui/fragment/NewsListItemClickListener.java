/*
 * Item-click handler for a NewsListItemFragment's list. It maps the clicked list position to an
 * adapter index. Ads open their click URL with the user id appended. Other items go through the
 * activity's content opener, which receives the item's id, list type, list id and remote fields.
 */
package com.velmero.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velmero.app.bean.NewsList;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.utils.UserUrl;
import org.kymjs.kjframe.utils.StringUtils;

class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListItemFragment fragment;

    NewsListItemClickListener(NewsListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift list positions: with one header, position 3 maps to adapter item 2;
        // with two headers, position 1 maps to -1, which the next check skips.
        if (this.fragment.listView.getHeaderViewsCount() > 0 && position > 0) position = position - this.fragment.listView.getHeaderViewsCount();
        if (position >= 0) {
            NewsList.NewsBean news = (NewsList.NewsBean) this.fragment.adapter.getItem(position);

            if (news.getIs_adv()) {
                // An ad with an empty click URL does nothing on click.
                if (!StringUtils.isEmpty(news.getClick_url())) {
                    String url = UserUrl.appendUserId(news.getClick_url());
                    ((BaseActivity) this.fragment.context).openUrl(null, url);
                }
            } else {
                ((BaseActivity) this.fragment.context).openContent(this.fragment.context,
                        news.getId(), news.getList_type(), news.getList_id(), news.getIs_remote(), news.getRemote_url());
            }
        }
    }
}
