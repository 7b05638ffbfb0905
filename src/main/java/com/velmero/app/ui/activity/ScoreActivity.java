/*
 * Shows the score-record screen: a total-score text view plus a list hosted in a fragment.
 * initViews builds a ScoreListFragment with this activity and places it in the list container.
 */
package com.velmero.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.ui.fragment.RefreshListFragment;

import org.kymjs.kjframe.ui.BindView;

/**
 * 积分记录页面
 *
 */
public class ScoreActivity extends SimpleBackActivity {

    @BindView(id = R.id.tv_sum_score)
    TextView sumScoreView;

    private RefreshListFragment listFragment;

    @Override
    protected void applyTitle(TextView textView) {
        textView.setText("积分记录");

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_score);
    }

    /**
     * This empty override does not call the superclass, so no instance state is saved when the
     * activity is stopped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void initViews() {
        super.initViews();
        listFragment = new ScoreListFragment(this);
        changeFragment(R.id.fl_score_list_fragment, listFragment);
    }
}
