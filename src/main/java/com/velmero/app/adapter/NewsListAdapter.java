/*
 * Renders the main news list, where each row layout holds three containers and convert shows
 * exactly one of them. A promoted item is shown when getIs_adv is true, a single-image item when
 * atlas is "0", and a three-image gallery otherwise. The other two containers are set GONE on
 * every call, so a reused row never shows a stale kind. Image sizes come from the static widths
 * thumbWidth and advWidth, converted to pixels once and cached in two static LayoutParams objects
 * that every row and every adapter instance then share.
 */
package com.velmero.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.NewsList;
import com.velmero.app.utils.ColorUtils;
import com.velmero.app.utils.KjSingletons;
import com.bumptech.glide.m;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.utils.DensityUtils;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class NewsListAdapter extends KJAdapter<NewsList.NewsBean> {
    /**
     * Integer division. For example, with screenWidthDp 360: (360 - 16 - 6) / 3 = 338 / 3 = 112.
     */
    private static final int thumbWidth = (AppContext.screenWidthDp
            - 8 * 2 - 3 * 2) / 3;
    /**
     * For example, with screenWidthDp 360 this gives 356.
     */
    private static final int advWidth = AppContext.screenWidthDp - 4;

    /**
     * Shared by all instances and by all three gallery thumbnails. It stays null until the first
     * gallery row is bound, and any later change to this object resizes every view that uses it.
     */
    private static ViewGroup.LayoutParams imageLayoutParams = null;
    /**
     * Shared across the whole process in the same lazy way for the promoted image, and built from
     * the first promoted row bound.
     */
    private static ViewGroup.LayoutParams advLayoutParams = null;

    private final KJHttp imageLoader;
    private Context context;

    /**
     * The context is kept for DensityUtils.dip2px in the lazy size setup and is passed to m.c on
     * every bind.
     */
    public NewsListAdapter(Context context, AbsListView view, List data) {
        super(view, data, R.layout.item_list_main_news);
        imageLoader = KjSingletons.getHttpClient();
        this.context = context;
    }

    @Override
    public void convert(AdapterHolder viewHolder, NewsList.NewsBean item, boolean isScrolling) {
        // getIs_adv is checked first, so a promoted item ignores its atlas value.
        if (item.getIs_adv()) { // 推广新闻
            viewHolder.getView(R.id.ll_item_list_main_news_adv_wrap).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.ll_item_list_main_news_common_container).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_item_list_main_news_image_container).setVisibility(View.GONE);

            TextView titleTV = viewHolder.getView(R.id.tv_item_list_main_news_adv_title);
            ImageView advImgView = viewHolder.getView(R.id.iv_item_list_main_news_adv_img);
            TextView advImgLabel = viewHolder.getView(R.id.tv_item_list_main_news_adv_image_label);

            // 呈现标题还是在图片上标注label, 1为标题
            if (item.getDisplay_title() == 1 && !StringUtils.isEmpty(item.getTitle())) {
                // Reached only when display_title is 1 and the title is non-empty. A display_title
                // of 1 with an empty title still falls through to the image label.
                advImgLabel.setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_item_list_main_news_adv_title_wrap).setVisibility(View.VISIBLE);
                titleTV.setText(item.getTitle());
                // Only a color that ColorUtils.isValidHexColor accepts reaches Color.parseColor.
                if (ColorUtils.isValidHexColor(item.getTitle_color())) {
                    titleTV.setTextColor(Color.parseColor(item
                            .getTitle_color()));
                }
            } else {
                viewHolder.getView(R.id.rl_item_list_main_news_adv_title_wrap).setVisibility(View.GONE);

                advImgLabel.setVisibility(View.VISIBLE);
                // Alpha runs from 0 to 255, so 160 leaves the label background about 63% opaque.
                advImgLabel.getBackground().setAlpha(160);
            }

            // Built once from the first promoted image's own LayoutParams. The height is a quarter
            // of the width: if DensityUtils.dip2px returns 356, the height is 89.
            if (advLayoutParams == null) {
                KJLoger.debug("init advLayoutParam");
                int width = DensityUtils.dip2px(context, advWidth);
                int height = width / 4;
                advLayoutParams = advImgView.getLayoutParams();
                advLayoutParams.width = width;
                advLayoutParams.height = height;
            }

            KJLoger.debug("set advimage LayoutParam");
            // Applied on every bind, so each promoted image view, new or reused, carries the
            // cached size.
            advImgView.setLayoutParams(advLayoutParams);
            m.c(context).a(item.getSlider_Coverimg()).d(R.drawable.default_lswb_360270).a(advImgView);

        } else if ("0".equals(item.getAtlas())) { // 单图资讯, label_title, cover_img, title, summary
            // Reached when atlas is "0". Because "0".equals is null-safe, a null atlas goes to the
            // gallery branch instead of throwing.
            viewHolder.getView(R.id.ll_item_list_main_news_common_container).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.ll_item_list_main_news_image_container).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_item_list_main_news_adv_wrap).setVisibility(View.GONE);

            TextView labelTV = viewHolder.getView(R.id.tv_item_list_main_news_common_label);

            ImageView imageIV = viewHolder.getView(R.id.iv_item_list_main_news_common_img);

            String imageUrl = item.getCover_img();
            m.c(context).a(imageUrl).d(R.drawable.default_lswb_360270).a(imageIV);

            // Uses the same label rule as the favorite and history rows: the label shows only with
            // a non-empty title and is recolored only for a valid hex color.
            if (!StringUtils.isEmpty(item.getLabel_title())) {
                labelTV.setVisibility(View.VISIBLE);
                labelTV.setText(item.getLabel_title());
                if (ColorUtils.isValidHexColor(item.getLabel_color())) {
                    labelTV.setBackgroundColor(Color.parseColor(item.getLabel_color()));
                }
            } else {
                labelTV.setVisibility(View.GONE);
            }

            viewHolder.setText(R.id.tv_item_list_main_news_common_title, item
                    .getTitle());
            viewHolder.setText(R.id.tv_item_list_main_news_common_descr, item
                    .getSummary());
        } else { // 图集资讯
            // title, cover_img, cover_img1, cover_img2
            viewHolder.getView(R.id.ll_item_list_main_news_adv_wrap).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_item_list_main_news_common_container).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_item_list_main_news_image_container).setVisibility(View.VISIBLE);

            ImageView imageIV1 = viewHolder.getView(R.id.iv_item_list_main_news_image_img1);
            ImageView imageIV2 = viewHolder.getView(R.id.iv_item_list_main_news_image_img2);
            ImageView imageIV3 = viewHolder.getView(R.id.iv_item_list_main_news_image_img3);
            resetImageView(imageIV1);
            resetImageView(imageIV2);
            resetImageView(imageIV3);

            String imageUrl1 = item.getCover_img();
            String imageUrl2 = item.getCover_img1();
            String imageUrl3 = item.getCover_img2();

            // Built once and shared by all three thumbnails in every row. The height is three
            // quarters of the width: if DensityUtils.dip2px returns 112, the height is 84.
            if (imageLayoutParams == null) {
                int width = DensityUtils.dip2px(context, thumbWidth);
                int height = width * 3 / 4;
                imageLayoutParams = imageIV1.getLayoutParams();
                imageLayoutParams.width = width;
                imageLayoutParams.height = height;
            }

            // All three thumbnails get the same LayoutParams instance, so they always share one
            // size.
            imageIV1.setLayoutParams(imageLayoutParams);
            m.c(context).a(imageUrl1).d(R.drawable.default_lswb_360270).a(imageIV1);
            imageIV2.setLayoutParams(imageLayoutParams);
            m.c(context).a(imageUrl2).d(R.drawable.default_lswb_360270).a(imageIV2);
            imageIV3.setLayoutParams(imageLayoutParams);
            m.c(context).a(imageUrl3).d(R.drawable.default_lswb_360270).a(imageIV3);

            viewHolder.setText(R.id.tv_item_list_main_news_image_title, item.getTitle());
        }

    }

    private void resetImageView(ImageView imageIV) {
        imageIV.getLayoutParams();
    }
}
