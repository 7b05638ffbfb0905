/*
 * Search screen in which a keyword box and three tabs drive a SearchListFragment hosted in the
 * page. Tapping the title, author or label tab sets the type in the shared searchParams. If a
 * keyword is present, it then resets the fragment's adapter, stores the keyword and asks the
 * fragment to load. searchParams is package-private, and the fragment is built with this activity.
 */
package com.velmero.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.ui.fragment.SearchRefreshListFragment;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 搜索
 *
 */
public class SearchActivity extends SimpleBackActivity {
    public static final String TAG = SearchActivity.class.getSimpleName();

    @BindView(id = R.id.et_keyword)
    EditText keywordInput;

    @BindView(id = R.id.tv_title, click = true)
    TextView titleTab;

    @BindView(id = R.id.tv_author, click = true)
    TextView authorTab;

    @BindView(id = R.id.tv_label, click = true)
    TextView labelTab;

    private SearchRefreshListFragment searchFragment;
    /**
     * One params object is reused for every search, so the type and key from the previous tap stay
     * until they are overwritten.
     */
    HttpParams searchParams = new HttpParams();

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void applyTitle(TextView textView) {
        textView.setText("搜索");
    }

    @Override
    public void initViews() {
        super.initViews();
        searchFragment = new SearchListFragment(this);
        searchFragment.setContext(activity);
        changeFragment(R.id.fl_search_fragment, searchFragment);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        // Any click id other than the three tabs leaves needSearch false, so no request is made.
        boolean needSearch = true;
        switch (v.getId()) {
            case R.id.tv_title:
                // The tabs map to type codes as follows: title 1, author 2, label 3.
                searchParams.put("type", "1");
                break;
            case R.id.tv_author:
                searchParams.put("type", "2");
                break;
            case R.id.tv_label:
                searchParams.put("type", "3");
                break;
            default:
                needSearch = false;
                break;
        }

        if (needSearch) {
            // The type is written before this check, so a tap with an empty keyword still changes
            // the stored type.
            if (StringUtils.isEmpty(keywordInput.getText().toString())) {
                ViewInject.toast("请输入搜索内容");
            } else {
                // The adapter is reset before the new key is stored and the fragment loads.
                searchFragment.reloadAdapter();
                searchParams.put("key", keywordInput.getText().toString());
                searchFragment.loadPage();
            }
        }

    }
}
