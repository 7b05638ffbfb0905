// Stand-in for KJFrame's debug log KJLoger, written for this project from its callers.
package org.kymjs.kjframe.utils;

import android.util.Log;

public class KJLoger {
    private static boolean debug = true;

    public static void openDebugLog(boolean enabled) {
        debug = enabled;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d("kjframe", String.valueOf(msg));
        }
    }
}
