// Stand-in for KJFrame's list adapter base KJAdapter, written for this project from its callers:
// inflates the item layout, keeps an AdapterHolder in the row's tag and calls
// convert(holder, item, isScrolling); isScrolling follows the list's scroll state.
package org.kymjs.kjframe.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class KJAdapter<T> extends BaseAdapter {
    protected Collection<T> data;
    private final int itemLayout;
    private final LayoutInflater inflater;
    private boolean scrolling;
    private View refreshView;

    public KJAdapter(AbsListView view, Collection<T> data, int itemLayout) {
        this.data = data;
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

    public abstract void convert(AdapterHolder holder, T item, boolean isScrolling);

    public void setRefreshView(View view) {
        refreshView = view;
    }

    public void refresh(Collection<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        if (data instanceof List) {
            return ((List<T>) data).get(position);
        }
        Iterator<T> it = data.iterator();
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
        AdapterHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new AdapterHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }
        convert(holder, getItem(position), scrolling);
        return convertView;
    }
}
