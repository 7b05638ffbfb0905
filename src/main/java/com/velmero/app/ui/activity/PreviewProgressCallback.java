/*
 * Bitmap callback for the image preview pager that shows the page's progress bar when loading
 * starts and hides it when loading finishes; failures have no handling of their own here.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

class PreviewProgressCallback extends BitmapCallBack {

	final ImagePreviewActivity.ImagePagerAdapter adapter;
	final ProgressBar bar;

	PreviewProgressCallback(ImagePreviewActivity.ImagePagerAdapter adapter, ProgressBar bar) {
		super();
		this.adapter = adapter;
		this.bar = bar;
	}

	@Override
	public void onPreLoad() {
		super.onPreLoad();
		bar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish() {
		super.onFinish();
			bar.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(Exception e) {
	}

}
