/*
 * Reads the splash configuration response and stores its info in StartActivity.splashBean only
 * when the code is 0, the info is present and its status is "1"; in every other case splashBean
 * keeps its previous value.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.bean.Splash;
import com.velmero.app.utils.JsonResponseHandler;

class SplashInfoCallback extends JsonResponseHandler {

	final StartActivity activity;

	SplashInfoCallback(StartActivity activity, Activity aty, Class<?> clazz) {
		super(aty, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Splash splash = (Splash) result;
		applySplash(splash);
	}

	public void applySplash(Splash splash) {
		if (splash.getCode() == 0) {
			Splash.SplashBean info = splash.getInfo();
			if ((info != null) && ("1".equals(info.getStatus()) )) {
				// 有启动图片
				activity.splashBean = info;
			}
		}
	}

}
