// Stand-in for KJFrame's adapter view holder AdapterHolder, written for this project from its callers:
// caches findViewById results of one row.
package org.kymjs.kjframe.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class AdapterHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View row;

    AdapterHolder(View row) {
        this.row = row;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
