/*
 * Fills each row of item_list_subject from a NewsList.NewsBean with a cover image, title, summary
 * and an optional coloured label. The image goes through a Glide chain bound to the Context passed
 * to the constructor, and the text fields are set directly from the bean.
 */
package com.velmero.app.adapter;

import android.content.Context;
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
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class SubjectListAdapter extends KJAdapter<NewsList.NewsBean> {

	private final KJHttp imageLoader = KjSingletons.getHttpClient();
	/**
	 * Held for the Glide chain in convert.
	 */
	private Context context;
	
	public SubjectListAdapter(Context context,AbsListView view, List datas) {
		super(view, datas, R.layout.item_list_subject);
		this.context = context;
	}

	@Override
	public void convert(AdapterHolder helper, NewsList.NewsBean item, boolean isScrolling) {
		
		TextView tv_title = helper.getView(R.id.tv_item_list_subject_title);
		TextView tv_descr = helper.getView(R.id.tv_item_list_subject_descr);
		ImageView iv_img = helper.getView(R.id.iv_item_list_subject_img);
		TextView tv_label = helper.getView(R.id.tv_item_list_subject_label);
		
		String cover_img = item.getCover_img();
		String title = item.getTitle();
		String summary = item.getSummary();
		
		com.bumptech.glide.m.c(context).a(cover_img).d(R.drawable.default_lswb_360270).a(iv_img);
		tv_title.setText(title);
		tv_descr.setText(summary);
		
		//标签
		if (!StringUtils.isEmpty(item.getLabel_title())) {
			// Same label rule as the review list: an empty label title hides the view, and a
			// present one shows its text. The colour is applied only when ColorUtils accepts it;
			// otherwise the reused background stays.
			tv_label.setVisibility(View.VISIBLE);
			tv_label.setText(item.getLabel_title());
			if (ColorUtils.isValidHexColor(item.getLabel_color()))
				tv_label.setBackgroundColor(Color.parseColor(item.getLabel_color()));
		}else{
			tv_label.setVisibility(View.GONE);
		}

	}  
    
}
