/*
 * Bitmap callback for SubjectActivity. Once the image loads, it sizes the view to the full screen
 * width at the bitmap's aspect ratio and adds the view as the list header.
 */
package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velmero.app.AppContext;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

class ImageHeaderCallback extends BitmapCallBack {

	final SubjectActivity activity;
	final ImageView view;

	ImageHeaderCallback(SubjectActivity activity, ImageView view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onSuccess(Bitmap t) {
		super.onSuccess(t);
		// Multiplying before dividing keeps integer precision: a 600x400 bitmap on a 1080-wide
		// screen gives 1080*400/600 = 720.
		int vh = AppContext.screenWidth * t.getHeight() / t.getWidth();
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AppContext.screenWidth, vh);
		view.setLayoutParams(params);
		activity.listView.addHeaderView(view);
	}

}
