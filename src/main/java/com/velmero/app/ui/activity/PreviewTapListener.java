/*
 * Photo tap listener for the preview pager: a tap anywhere on the image finishes the adapter's
 * owning activity, closing the preview.
 */
package com.velmero.app.ui.activity;

import android.view.View;

class PreviewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

	final ImagePreviewActivity.ImagePagerAdapter adapter;

	PreviewTapListener(ImagePreviewActivity.ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		adapter.owner.finish();
	}

}
