package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

class PreviewProgressCallback extends org.kymjs.kjframe.a.a {

	final ImagePreviewActivity.ImagePagerAdapter activity;
	final ProgressBar bar;

	PreviewProgressCallback(ImagePreviewActivity.ImagePagerAdapter activity, ProgressBar bar) {
		super();
		this.activity = activity;
		this.bar = bar;
	}

	@Override
	public void a() {
		super.a();
		bar.setVisibility(View.VISIBLE);
	}

	@Override
	public void b() {
		super.b();
			bar.setVisibility(View.GONE);
	}

	@Override
	public void a(Exception e) {
	}

}
