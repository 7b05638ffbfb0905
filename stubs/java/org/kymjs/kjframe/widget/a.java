// Stand-in for KJFrame's adapter view holder (obfuscated name widget.a), written for this project from its
// callers: caches findViewById results of one row.
package org.kymjs.kjframe.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class a {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View row;

    a(View row) {
        this.row = row;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V a(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void a(int id, CharSequence text) {
        ((TextView) a(id)).setText(text);
    }
}
