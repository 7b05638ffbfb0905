/*
 * A GridView that adds only a stored drag-enable flag. Its layout and touch handling are
 * GridView's own.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 网格视图；拖动排序只有开关（调用方总是关闭它）。
 */
public class KJDragGridView extends GridView {

    private boolean dragEnable;

    public KJDragGridView(Context context) {
        super(context);
    }

    public KJDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }
}
