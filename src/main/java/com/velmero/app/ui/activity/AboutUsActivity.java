/*
 * Static about screen: setLayout supplies its fixed layout, and applyTitle writes a fixed title
 * string into the title bar.
 */
package com.velmero.app.ui.activity;

import android.widget.TextView;

import com.velmero.app.R;

public class AboutUsActivity extends SimpleBackActivity {
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    protected void applyTitle(TextView title) {
        title.setText("关于我们");
    }
}
