/*
 * PagerAdapter whose pages are plain views built by a subclass's getView, with detached views kept
 * in a RecycleBin and offered back as convertView. instantiateItem asks the bin for a view of the
 * page's type, adds the result of getView to the container, and returns that view itself as the
 * page key. destroyItem removes the view from the container and files it in the bin under its
 * position and type.
 */
package com.velmero.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    static final int INVALID_TYPE = -1;

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    /**
     * getViewTypeCount is called here, before a subclass's own fields are set, so an override must
     * not rely on them.
     */
    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        final View view;
        // INVALID_TYPE pages always get a null convertView and are never put back into the bin on
        // destroy.
        if (viewType != INVALID_TYPE) {
            View convertView = recycleBin.obtainView(position, viewType);
            view = getView(position, convertView, container);
        } else {
            view = getView(position, null, container);
        }

        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        final int viewType = getItemViewType(position);
        if (viewType != INVALID_TYPE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

}
