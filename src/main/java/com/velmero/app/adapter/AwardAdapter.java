/*
 * Binds each AwardList.AwardBean to an item_list_my_award row. The create time, award code and
 * stop time are copied straight into their text views, and the name line joins the draw title,
 * award name and optional explanation in the form the class comment shows.
 */
package com.velmero.app.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.AwardList;
import com.velmero.app.utils.KjSingletons;

import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * One award row. Example title with explanation "A", level "B", name "C": "［A B］- C". When StringUtils.isEmpty
 * reports true for the explanation: "［B］- C".
 */
public class AwardAdapter extends KJAdapter<AwardList.AwardBean> {
    private final KJHttp imageLoader;

    /**
     * Takes a raw List, but every element must be an AwardList.AwardBean, because convert receives
     * its items typed that way.
     */
    public AwardAdapter(AbsListView view, List data) {
        super(view, data, R.layout.item_list_my_award);
        imageLoader = KjSingletons.getHttpClient();
    }

    /**
     * Sets every text view on each call, so a holder reused from another row never keeps that
     * row's values.
     */
    @Override
    public void convert(AdapterHolder viewHolder, AwardList.AwardBean item,
                  boolean isScrolling) {
        TextView nameTV = viewHolder.getView(R.id.tv_item_list_award_name);
        TextView codeTV = viewHolder.getView(R.id.tv_item_list_award_code);
        TextView timeTV = viewHolder.getView(R.id.tv_item_list_award_time);
        TextView expireTimeTV = viewHolder.getView(R.id.tv_item_list_award_stop_time);

        String awardName = item.getChoujiang_title();
        String awardLevel = item.getAward_name();
        String awardCode = item.getAward_code();
        String awardExplain = item.getAward_explain();
        String expireTime = item.getAward_stop_time();

        timeTV.setText(item.getCreate_time());

        codeTV.setText(awardCode);
        expireTimeTV.setText(expireTime);

        if (!StringUtils.isEmpty(awardExplain)) {
            nameTV.setText("［" + awardExplain + " " + awardLevel + "］- " + awardName);
        } else {
            nameTV.setText("［" + awardLevel + "］- " + awardName);
        }

    }
}
