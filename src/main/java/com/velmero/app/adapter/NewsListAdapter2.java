/*
 * Fills each news row from item_list_main_news. The layout holds two containers: a single-image
 * one with label, title and summary, and a three-image one with only a title. convert shows one
 * container and hides the other, so a reused row never shows both. All images go through the
 * KJHttp client obtained from KjSingletons, and a 360 by 270 size is passed only when the list is
 * not scrolling.
 */
package com.velmero.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.NewsList;
import com.velmero.app.utils.ColorUtils;
import com.velmero.app.utils.KjSingletons;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class NewsListAdapter2 extends KJAdapter<NewsList.NewsBean> {

	/**
	 * Every display call in convert goes through this one client.
	 */
	private final KJHttp imageLoader = KjSingletons.getHttpClient();
	
	public NewsListAdapter2(AbsListView view, List datas) {
		super(view, datas, R.layout.item_list_main_news);
	}

	@Override
	public void convert(AdapterHolder helper, NewsList.NewsBean item, boolean isScrolling) {
		// "0" selects the single-image layout, any other value the three-image one.
		if("0".equals(item.getAtlas())){
			//单张图
			helper.getView(R.id.ll_item_list_main_news_common_container).setVisibility(View.VISIBLE);
			helper.getView(R.id.ll_item_list_main_news_image_container).setVisibility(View.GONE);

			// This layout always makes the label visible; if the colour check below fails, the
			// label keeps whatever background the reused view already had.
			TextView tv_label = helper.getView(R.id.tv_item_list_main_news_common_label);
			ImageView iv_img = helper.getView(R.id.iv_item_list_main_news_common_img);
			
			String cover_img = item.getCover_img();
			// While the list scrolls, the image is requested without a size; once it settles, the
			// same URL is requested with width 360 and height 270, and both calls pass
			// default_lswb_360270.
			if (isScrolling) {
				imageLoader.display(iv_img, cover_img, R.drawable.default_lswb_360270);
			} else {
				imageLoader.display(iv_img, cover_img, 360, 270, R.drawable.default_lswb_360270);
			}

			//标签
			tv_label.setVisibility(View.VISIBLE);
			// The label colour is applied only when ColorUtils accepts it, such as "#be1a21".
			if (ColorUtils.isValidHexColor(item.getLabel_color()))
				tv_label.setBackgroundColor(Color.parseColor(item.getLabel_color()));

			//标题
			helper.setText(R.id.tv_item_list_main_news_common_title, item.getTitle());
			
			//介绍
			helper.setText(R.id.tv_item_list_main_news_common_descr, item.getSummary());
		}else{
			//多张图			
			helper.getView(R.id.ll_item_list_main_news_common_container).setVisibility(View.GONE);
			helper.getView(R.id.ll_item_list_main_news_image_container).setVisibility(View.VISIBLE);
			
			ImageView iv_img1 = helper.getView(R.id.iv_item_list_main_news_image_img1);
			ImageView iv_img2 = helper.getView(R.id.iv_item_list_main_news_image_img2);
			ImageView iv_img3 = helper.getView(R.id.iv_item_list_main_news_image_img3);
			
			ensureLayoutParams(iv_img1);
			ensureLayoutParams(iv_img2);
			ensureLayoutParams(iv_img3);

			// The three views take cover_img, cover_img1 and cover_img2 in that order, and none is
			// checked for null or empty before display.
			String coverImg1 = item.getCover_img();
			String coverImg2 = item.getCover_img1();
			String coverImg3 = item.getCover_img2();
			
			// The same scrolling rule as the single-image branch, applied to each of the three
			// images.
			if (isScrolling) {
				imageLoader.display(iv_img1, coverImg1, R.drawable.default_lswb_360270);
				imageLoader.display(iv_img2, coverImg2, R.drawable.default_lswb_360270);
				imageLoader.display(iv_img3, coverImg3, R.drawable.default_lswb_360270);
			} else {
				imageLoader.display(iv_img1, coverImg1, 360, 270, R.drawable.default_lswb_360270);
				imageLoader.display(iv_img2, coverImg2, 360, 270, R.drawable.default_lswb_360270);
				imageLoader.display(iv_img3, coverImg3, 360, 270, R.drawable.default_lswb_360270);
			}
			
			//标题
			helper.setText(R.id.tv_item_list_main_news_image_title, item.getTitle());
		}
	}  
    
    private void ensureLayoutParams(ImageView img) {
    	img.getLayoutParams();
	}  
}
