// Stand-in for KJFrame's list adapter base (obfuscated name widget.c), written for this project from its
// callers: inflates the item layout, keeps a widget.a holder in the row's tag and calls
// a(holder, item, isScrolling); isScrolling follows the list's scroll state.
package org.kymjs.kjframe.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class c<T> extends BaseAdapter {
    protected Collection<T> a_4;
    private final int itemLayout;
    private final LayoutInflater inflater;
    private boolean scrolling;
    private View refreshView;

    public c(AbsListView view, Collection<T> data, int itemLayout) {
        this.a_4 = data;
        this.itemLayout = itemLayout;
        this.inflater = LayoutInflater.from(view.getContext());
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView v, int state) {
                boolean was = scrolling;
                scrolling = state != SCROLL_STATE_IDLE;
                if (was && !scrolling) {
                    notifyDataSetChanged(); // rows drawn cheaply while scrolling load in full now
                }
            }

            public void onScroll(AbsListView v, int first, int visible, int total) {
            }
        });
    }

    public abstract void a(a holder, T item, boolean isScrolling);

    public void setRefreshView(View view) {
        refreshView = view;
    }

    public void a(View view) {
        refreshView = view;
    }

    public void refresh(Collection<T> data) {
        a_4 = data;
        notifyDataSetChanged();
    }

    public void a(Collection<T> data) {
        refresh(data);
    }

    @Override
    public int getCount() {
        return a_4 == null ? 0 : a_4.size();
    }

    @Override
    public T getItem(int position) {
        if (a_4 instanceof List) {
            return ((List<T>) a_4).get(position);
        }
        Iterator<T> it = a_4.iterator();
        for (int i = 0; i < position; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        a holder;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new a(convertView);
            convertView.setTag(holder);
        } else {
            holder = (a) convertView.getTag();
        }
        a(holder, getItem(position), scrolling);
        return convertView;
    }
}
