/*
 * Tab change listener for the index screen that looks up the changed tab's position in
 * IndexActivity.tabIndexMap.
 */
package com.velmero.app.ui.activity;

import android.widget.TabHost;

class IndexTabListener implements TabHost.OnTabChangeListener {

	final IndexActivity activity;

	IndexTabListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		int position = IndexActivity.tabIndexMap.get(tabId);
	}

}
