/*
 * Binds each HistoryList.HistoryBean to an item_list_my_history row using its cover image URL,
 * article title and an optional colored label. The label appears only when the bean carries a
 * label title.
 */
package com.velmero.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.HistoryList;
import com.velmero.app.utils.ColorUtils;
import com.velmero.app.utils.KjSingletons;
import com.bumptech.glide.m;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class HistoryAdapter extends KJAdapter<HistoryList.HistoryBean> {
    private final KJHttp imageLoader;
    /**
     * Kept from the constructor for the calls made in convert on each row.
     */
    private Context context;

    public HistoryAdapter(Context context, AbsListView view, List data) {
        super(view, data, R.layout.item_list_my_history);
        imageLoader = KjSingletons.getHttpClient();
        this.context = context;
    }

    @Override
    public void convert(AdapterHolder viewHolder, HistoryList.HistoryBean item, boolean isScrolling) {
        TextView titleTV = viewHolder.getView(R.id.tv_item_list_history_title);
        ImageView imageIV = viewHolder.getView(R.id.iv_item_list_history_img);
        TextView labelTV = viewHolder.getView(R.id.tv_item_list_history_label);

        String imageUrl = item.getCover_img();
        String title = item.getArticle_title();

        m.c(context).a(imageUrl).d(R.drawable.default_lswb_360270).a(imageIV);
        titleTV.setText(title);

        // The label is visible only for a non-empty label title. Its background changes only for a
        // label_color that ColorUtils.isValidHexColor accepts, so Color.parseColor is never
        // reached with a rejected value.
        if (!StringUtils.isEmpty(item.getLabel_title())) {
            labelTV.setVisibility(View.VISIBLE);
            labelTV.setText(item.getLabel_title());
            if (ColorUtils.isValidHexColor(item.getLabel_color())) {
                labelTV.setBackgroundColor(Color.parseColor(item.getLabel_color()));
            }
        } else {
            // Uses GONE so the hidden label takes no space in the row.
            labelTV.setVisibility(View.GONE);
        }

    }
}
