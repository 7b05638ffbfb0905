/*
 * Routes a click on the error icon to the owning EmptyLayout's onClick, passing the clicked view
 * unchanged.
 */
package com.velmero.app.widget;

import android.view.View;

/**
 * EmptyLayout 错误图标的点击：与点击整个布局相同。
 */
class EmptyLayoutClickListener implements View.OnClickListener {
    final EmptyLayout owner;

    EmptyLayoutClickListener(EmptyLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClick(v);
    }
}
