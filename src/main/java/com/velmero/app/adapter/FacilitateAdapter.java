/*
 * Binds each FacilitateList.FacilitateBean to a grid cell from item_grid_faciliate: the title goes
 * straight into a TextView, and the icon URL is handed to a Glide call chain bound to the Context
 * given to the constructor.
 */
package com.velmero.app.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.FacilitateList;
import com.velmero.app.utils.KjSingletons;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class FacilitateAdapter extends KJAdapter<FacilitateList.FacilitateBean> {

	private final KJHttp imageLoader = KjSingletons.getHttpClient();
	private Context context;
	
	public FacilitateAdapter(Context context, AbsListView view, List datas) {
		super(view, datas, R.layout.item_grid_faciliate);
		this.context = context;
	}

	@Override
	public void convert(AdapterHolder helper, FacilitateList.FacilitateBean item, boolean isScrolling) {
		TextView tv_title = helper.getView(R.id.tv_item_grid_facilitate_title);
		ImageView iv_icon = helper.getView(R.id.iv_item_grid_facilitate_icon);
		
		String icon = item.getIcon();
		tv_title.setText(item.getTitle());

        // The chain receives the icon URL, the default_lswb_360270 drawable and iv_icon; the URL
        // is not checked for null or empty first.
        com.bumptech.glide.m.c(context).a(icon).d(R.drawable.default_lswb_360270).g().a(iv_icon);

	}  

}
