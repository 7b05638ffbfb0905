/*
 * Opens the image preview through the same bridge call a web page makes, then checks paging, the
 * one-based index label, the image load and tap-to-close.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.webview.CommonAJI;

import org.junit.Test;
import org.json.JSONArray;

import java.util.Arrays;

public class ImagePreviewTest extends AppTest {
	static final String IMG = "http://img.newsapp.example/upload/";

	/**
	 * A BrowserActivity is started only to supply a WebView for showImagePreview, which opens the
	 * preview with the images and start index. follow then returns that preview.
	 */
	ImagePreviewActivity preview(int index, String... images) {
		CommonAJI.showImagePreview(start(BrowserActivity.class).webView, index, new JSONArray(Arrays.asList(images)));
		return follow(ImagePreviewActivity.class);
	}

	@Test
	public void pagesTheImagesShowsIndexAndTapCloses() {
		ImagePreviewActivity preview = preview(1, IMG + "a.jpg", IMG + "b.jpg", IMG + "c.jpg");
		ViewPager pager = preview.findViewById(R.id.view_pager);
		TextView index = preview.findViewById(R.id.tv_img_index);
		assertEquals(3, pager.getAdapter().getCount());
		// Start index 1 is the second image, so the label reads 2/3, and 3/3 after moving to index
		// 2.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/3", index.getText().toString());
		pager.setCurrentItem(2);
		assertEquals("3/3", index.getText().toString());

		// findViewById returns the first photoview found among the pager's pages. Once its bitmap
		// has loaded, that page's progress view is hidden.
		ImageView photo = pager.findViewById(R.id.photoview);
		waitFor("the photo", () -> photo.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, ((View) photo.getParent()).findViewById(R.id.progress).getVisibility());
		long now = SystemClock.uptimeMillis();
		float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
		// A down and an up 50 ms apart at the centre make one tap. Idling past the double-tap
		// timeout lets it count as a single tap, which closes the preview.
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(ViewConfiguration.getDoubleTapTimeout() + 100);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void aSingleImageShowsNoIndex() {
		// With only one image, the index label stays empty.
		ImagePreviewActivity preview = preview(0, IMG + "a.jpg");
		assertEquals("", ((TextView) preview.findViewById(R.id.tv_img_index)).getText().toString());
	}
}
