// Stand-in for KJFrame's debug log (obfuscated name c.f), written for this project from its callers.
package org.kymjs.kjframe.c;

import android.util.Log;

public class f {
    private static boolean debug = true;

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static void a(String msg) {
        if (debug) {
            Log.d("kjframe", String.valueOf(msg));
        }
    }
}
