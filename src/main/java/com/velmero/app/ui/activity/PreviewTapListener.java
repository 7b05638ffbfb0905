package com.velmero.app.ui.activity;

import android.view.View;

class PreviewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

	final ImagePreviewActivity.ImagePagerAdapter activity;

	PreviewTapListener(ImagePreviewActivity.ImagePagerAdapter activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.owner.finish();
	}

}
