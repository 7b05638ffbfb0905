/*
 * Caches detached item views by position, with one SparseArray per view type, so a pager can hand
 * an old view back to getView. setViewTypeCount must run first, since it creates the arrays.
 * addScrapView stores a view, and obtainView takes one out, preferring the same position.
 * scrapActiveViews moves tracked active views into the scrap and then trims each type's scrap down
 * to the activeViews length.
 */
package com.velmero.app.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

	private SparseArray<View> defaultScrap;
	/**
	 * The array index is the view type, and entry 0 is the same SparseArray as defaultScrap.
	 */
	private SparseArray<View>[] typeScraps;

	private View[] activeViews = new View[0];
	private int[] activeTypes = new int[0];
	private int viewTypeCount;

	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException(
					"Can't have a viewTypeCount < 1");
		}
		// noinspection unchecked
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		defaultScrap = scrapViews[0];
		typeScraps = scrapViews;
	}

	protected boolean shouldRecycleViewType(int viewType) {
		// Negative types, such as RecyclingPagerAdapter.INVALID_TYPE, are skipped by
		// scrapActiveViews and never put into the scrap.
		return viewType >= 0;
	}

	View obtainView(int position, int viewType) {
		// With one type the viewType argument is ignored. With several, a type outside the array
		// yields null rather than an exception.
		if (viewTypeCount == 1) {
			return retrieveFromScrap(defaultScrap, position);
		} else if (viewType >= 0 && viewType < typeScraps.length) {
			return retrieveFromScrap(typeScraps[viewType], position);
		}
		return null;
	}

	@SuppressLint("NewApi")
	void addScrapView(View scrap, int position, int viewType) {
		// A view already stored at the same position is replaced. With several types, viewType
		// must lie within the array.
		if (viewTypeCount == 1) {
			defaultScrap.put(position, scrap);
		} else {
			typeScraps[viewType].put(position, scrap);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			scrap.setAccessibilityDelegate(null);
		}
	}

	@SuppressLint("NewApi")
	void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
		final int[] activeTypes = this.activeTypes;
		final boolean multipleScraps = viewTypeCount > 1;

		SparseArray<View> scrapViews = defaultScrap;
		for (int i = activeViews.length - 1; i >= 0; i--) {
			final View victim = activeViews[i];
			if (victim != null) {
				int whichScrap = activeTypes[i];

				activeViews[i] = null;
				activeTypes[i] = -1;

				// Don't put views that should be ignored into the scrap heap
				if (!shouldRecycleViewType(whichScrap)) {
					continue;
				}

				if (multipleScraps) {
					scrapViews = typeScraps[whichScrap];
				}

				scrapViews.put(i, victim);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					victim.setAccessibilityDelegate(null);
				}

			}
		}

		trimScrapViews();
	}

	private void trimScrapViews() {
		final int typeCount = viewTypeCount;
		final int activeCount = activeViews.length;
		final SparseArray<View>[] scrapViews = typeScraps;
		for (int i = 0; i < typeCount; i++) {
			final SparseArray<View> scrap = scrapViews[i];
			// Keeps at most activeCount entries and drops the highest position keys. With 5 scraps
			// and 2 active, 3 are removed, at indexes 4, 3 and 2. With no active views the whole
			// scrap is emptied.
			final int scrapCount = scrap.size() - activeCount;
			final int endI = scrap.size() - 1;
			for (int j = 0; j < scrapCount; j++) {
				scrap.remove(scrap.keyAt(endI - j));
			}
		}
	}

	/**
	 * 从scrap中取出一个View
	 * 
	 * @param scrap
	 *            缓存的View
	 * @param position
	 *            View的位置
	 * @return 优先返回该位置的View，否则返回scrap中最后一个View；scrap为空时返回null
	 */
	static View retrieveFromScrap(SparseArray<View> scrap, int position) {
		final int length = scrap.size();
		if (length > 0) {
			for (int i = 0; i < length; ++i) {
				int fromPosition = scrap.keyAt(i);
				View view = scrap.get(fromPosition);
				if (fromPosition == position) {
					scrap.remove(fromPosition);
					return view;
				}
			}
			// When there is no exact match, SparseArray keeps its keys sorted, so this takes the
			// highest position. For example, keys 2, 5 and 9 asked for position 4 return the view
			// at 9.
			int index = length - 1;
			View r = scrap.valueAt(index);
			scrap.remove(scrap.keyAt(index));
			return r;
		} else {
			return null;
		}
	}

}
