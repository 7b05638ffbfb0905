/*
 * Settings screen with two rows. The about-us row opens AboutUsActivity, and the upgrade row
 * builds an UpgradeChecker for this activity and starts a check. Both rows are bound for clicks
 * and handled in widgetClick.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.UpgradeChecker;

import org.kymjs.kjframe.ui.BindView;

/**
 * 设置界面
 *
 */
public class SettingActivity extends SimpleBackActivity {

    @BindView(id = R.id.ll_setting_aboutus, click = true)
    private LinearLayout aboutUsItem;

    @BindView(id = R.id.ll_setting_upgrade, click = true)
    private LinearLayout upgradeItem;

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_setting_aboutus:
                showActivity(activity, AboutUsActivity.class);
                break;
            case R.id.ll_setting_upgrade:
                // A new checker is built on every tap, so each tap starts its own check.
                UpgradeChecker checker = new UpgradeChecker(activity, true);
                checker.checkUpgrade();
                break;
        }
    }

    @Override
    public void setLayout() {
        // Uses its own layout instead of the default one from SimpleBackActivity.
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void applyTitle(TextView textView) {
        textView.setText("系统设置");
    }

}
