// Stand-in for KJFrame's density/screen utilities (obfuscated name c.b), written for this project from its callers.
package org.kymjs.kjframe.c;

import android.content.Context;

public class b {
    /** Screen width in px. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in px. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to px. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
