/*
 * Fills each row of item_list_my_review from a ReviewList.ReviewBean. The cover image goes through
 * a Glide chain bound to the stored Context, and the news title and review text go into their
 * TextViews. A coloured label is shown only when the item has a label title.
 */
package com.velmero.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.ReviewList;
import com.velmero.app.utils.ColorUtils;
import com.velmero.app.utils.KjSingletons;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class ReviewListAdapter extends KJAdapter<ReviewList.ReviewBean> {

	private final KJHttp imageLoader = KjSingletons.getHttpClient();
	/**
	 * Needed only by the Glide chain in convert.
	 */
	private Context context;
	
	public ReviewListAdapter(Context context, AbsListView view, List datas) {
		super(view, datas, R.layout.item_list_my_review);
		this.context = context;
	}

	@Override
	public void convert(AdapterHolder helper, ReviewList.ReviewBean item, boolean isScrolling) {
		
		TextView tv_title = helper.getView(R.id.tv_item_list_review_title);
		ImageView iv_img = helper.getView(R.id.iv_item_list_review_img);
		TextView tv_label = helper.getView(R.id.tv_item_list_review_label);
		TextView tv_content = helper.getView(R.id.tv_item_list_review_content);

		
		String cover_img = item.getCover_img();
		String news_title = item.getNews_title();
		String review_content = item.getReview_content();
		
		com.bumptech.glide.m.c(context).a(cover_img).d(R.drawable.default_lswb_360270).a(iv_img);
		tv_title.setText(news_title);
		tv_content.setText(review_content);
		
		//标签
		if (!StringUtils.isEmpty(item.getLabel_title())) {
			// Shown only for a non-empty label title; when the colour fails
			// ColorUtils.isValidHexColor, the text changes but the background keeps the reused
			// row's earlier colour.
			tv_label.setVisibility(View.VISIBLE);
			tv_label.setText(item.getLabel_title());
			if (ColorUtils.isValidHexColor(item.getLabel_color()))
				tv_label.setBackgroundColor(Color.parseColor(item.getLabel_color()));
		}else{
			// Hidden explicitly so a reused row does not keep the previous item's label.
			tv_label.setVisibility(View.GONE);
		}

	}  
}
