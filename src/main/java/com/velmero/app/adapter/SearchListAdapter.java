/*
 * Fills each search result row from item_list_search with a title, an optional publish time and an
 * optional label. For items of type 2 or 3, a fixed label title and the colour "#be1a21" are
 * written into the bean itself before the label is drawn.
 */
package com.velmero.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.SearchList;
import com.velmero.app.utils.ColorUtils;
import com.velmero.app.utils.KjSingletons;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class SearchListAdapter extends KJAdapter<SearchList.SearchItem> {

	private final KJHttp imageLoader = KjSingletons.getHttpClient();
	
	public SearchListAdapter(AbsListView view, List datas) {
		super(view, datas, R.layout.item_list_search);
	}
	
	@Override
	public void convert(AdapterHolder helper, SearchList.SearchItem item, boolean isScrolling) {

		TextView tv_title = helper.getView(R.id.tv_item_title);
		TextView tv_label = helper.getView(R.id.tv_item_label);
		TextView tv_pubtime = helper.getView(R.id.tv_item_pubtime);
		
		//标题
		if(!StringUtils.isEmpty(item.getTitle())){
			tv_title.setText(item.getTitle());
		}else{
			// An empty title still sets "" so that a reused row loses the previous item's title.
			tv_title.setText("");
		}
		//时间
		if(!StringUtils.isEmpty(item.getRelease_date())){
			tv_pubtime.setVisibility(View.VISIBLE);
			tv_pubtime.setText(item.getRelease_date());
		}else{
			tv_pubtime.setVisibility(View.GONE);
		}
		
		// These setters change the item held in the adapter's list, so the fixed label stays on
		// the bean after this row is drawn and replaces any label it came with; other types keep
		// their own label.
		if(item.getType() == 2){
			item.setLabel_title("专题");
			item.setLabel_color("#be1a21");
		}else if(item.getType() == 3){
			item.setLabel_title("文件");
			item.setLabel_color("#be1a21");
		}
		//标签
		if (!StringUtils.isEmpty(item.getLabel_title())) {
			tv_label.setVisibility(View.VISIBLE);
			tv_label.setText(item.getLabel_title());
			if (ColorUtils.isValidHexColor(item.getLabel_color()))
				tv_label.setBackgroundColor(Color.parseColor(item.getLabel_color()));
		}else{
			tv_label.setVisibility(View.GONE);
		}

	}  

}
