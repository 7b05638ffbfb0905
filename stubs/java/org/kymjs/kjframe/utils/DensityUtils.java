// Stand-in for KJFrame's density/screen utilities DensityUtils, written for this project from its callers.
package org.kymjs.kjframe.utils;

import android.content.Context;

public class DensityUtils {
    /** Screen width in px. */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
