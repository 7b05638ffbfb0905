package com.velmero.app.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.ScoreList;
import com.velmero.app.utils.KjSingletons;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * Binds one row of the score history: the score, its text and the release date.
 */
public class ScoreListAdapter extends KJAdapter<ScoreList.ScoreBean> {

	private final KJHttp imageLoader = KjSingletons.getHttpClient();
	
	public ScoreListAdapter(AbsListView view, List datas) {
		super(view, datas, R.layout.item_list_my_score);
	}

	@Override
	public void convert(AdapterHolder helper, ScoreList.ScoreBean item, boolean isScrolling) {
		
		TextView tv_value = helper.getView(R.id.tv_item_list_score_value);
		TextView tv_descr = helper.getView(R.id.tv_item_list_score_descr);
		TextView tv_date = helper.getView(R.id.tv_item_list_score_date);

		//分数
		tv_value.setText(String.valueOf(item.getScore()));
		
		//描述
		tv_descr.setText(item.getText());
		
		//日期
		String date = item.getRelease_datetime();
		// Keeps only the part before the first space, so "2016-05-01 10:00:00" gives "2016-05-01";
		// a date with no space is shown whole, and a null date clears the recycled row's text.
		if (date != null)
			tv_date.setText(date.indexOf(" ") < 0 ? date : date.substring(0, date.indexOf(" ")));
		else
			tv_date.setText("");
	}  
}
