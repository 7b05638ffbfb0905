/*
 * Shows a full-screen, swipeable gallery of images given as URL strings, opening at a chosen
 * index. start packs the URL array and the index into the launching intent, and initViews reads
 * them back, builds the pager adapter and moves to the starting page. The adapter inflates or
 * recycles one zoomable page per image and asks the shared HTTP client to load it. onPageSelected
 * keeps an "n/total" label in step with the visible page.
 */
package com.velmero.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.adapter.RecyclingPagerAdapter;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.widget.HackyViewPager;

import org.kymjs.kjframe.KJHttp;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	public static final String IMAGES_KEY = "bundle_key_images";
	private static final String INDEX_KEY = "bundle_key_index";
	private HackyViewPager viewPager;
	private ImagePagerAdapter adapter;
	private TextView indexTextView;
	private String[] images;
	private int currentIndex = 0;
	private KJHttp imageLoader;
	private ImageView imageView;

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_image_preview);
	}

	/**
	 * Callers must pass a non-null array, because the adapter's getCount reads its length.
	 */
	public static void start(Context c, int index, String[] images) {
		Intent intent = new Intent(c, ImagePreviewActivity.class);
		intent.putExtra(IMAGES_KEY, images);
		intent.putExtra(INDEX_KEY, index);
		c.startActivity(intent);
	}

	@Override
	public void initViews() {
		super.initViews();
		imageLoader = KjSingletons.getHttpClient();
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		images = getIntent().getStringArrayExtra(IMAGES_KEY);
		int index = getIntent().getIntExtra(INDEX_KEY, 0);
		adapter = new ImagePagerAdapter(images);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// The listener is attached before this jump, but the label view is only looked up on the
		// next line, so the direct onPageSelected call below is what shows the starting position.
		viewPager.setCurrentItem(index);
		indexTextView = (TextView) findViewById(R.id.tv_img_index);
		onPageSelected(index);
	}

	@Override
	public void initListeners() {
	}

	private void initExtras() {
	}

	private String fileNameFromUrl(String url) {
		int pos = url.lastIndexOf('/') + 1;
		if (pos == -1) {
			return System.currentTimeMillis() + ".jpeg";
		} else {
			return url.substring(pos);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
		// No label is written for a single image or before the label view exists. For example,
		// position 2 of 5 images shows "3/5".
		if (images != null && images.length > 1 && indexTextView != null) {
			indexTextView.setText((currentIndex + 1) + "/" + images.length);
		}
	}

	/**
	 * Cached in each page view's tag, so a recycled page skips the view lookups and keeps its
	 * existing PhotoViewAttacher.
	 */
	static class PhotoViewHolder {
		PhotoView photoView;
		ProgressBar progressBar;
		PhotoViewAttacher attacher;

		PhotoViewHolder(View baseView) {
			photoView = (PhotoView) baseView.findViewById(R.id.photoview);
			progressBar = (ProgressBar) baseView.findViewById(R.id.progress);
			attacher = new PhotoViewAttacher(photoView);
		}
	}

	class ImagePagerAdapter extends RecyclingPagerAdapter {
		/** 图像url地址 */
		private String[] images = new String[] {};
		final ImagePreviewActivity owner = ImagePreviewActivity.this;

		ImagePagerAdapter(String[] images) {
			this.images = images;
		}

		public String getImageUrl(int position) {
			return images[position];
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View view, ViewGroup container) {
			PhotoViewHolder holder;
			// A null view means a new page is needed, so it is inflated and tagged with a fresh
			// holder. Otherwise the holder stored in the recycled view's tag is reused.
			if (view == null) {
				view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_preview_item,
                        null);
				holder = new PhotoViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (PhotoViewHolder) view.getTag();
			}

			ProgressBar progressBar = holder.progressBar;
			// Every bind, new or recycled, starts a fresh load of the URL at this position. Two
			// transparent drawables serve as placeholders, and the callback is given this page's
			// progress bar.
			KjSingletons.getHttpClient().display(holder.photoView, images[position],
					new ColorDrawable(Color.TRANSPARENT),
					new ColorDrawable(Color.TRANSPARENT),
					new PreviewProgressCallback(this, progressBar));
			// The tap listener is replaced on each bind and receives this adapter.
			holder.attacher
					.setOnPhotoTapListener(new PreviewTapListener(this));
			return view;
		}
	}

}
