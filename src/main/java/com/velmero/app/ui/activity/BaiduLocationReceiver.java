/*
 * Location listener for StartActivity that keeps only the first fix it receives in firstLocation
 * and drops later ones; each callback logs the latitude and longitude of that first fix.
 */
package com.velmero.app.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.kymjs.kjframe.utils.KJLoger;

class BaiduLocationReceiver implements BDLocationListener {

	final StartActivity activity;

	BaiduLocationReceiver(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (activity.firstLocation == null) {
			activity.firstLocation = location;
		}
		KJLoger.debug("onreceiver " + "维度:" + activity.firstLocation.getLatitude() + "经度:"
				+ activity.firstLocation.getLongitude());
	}

}
