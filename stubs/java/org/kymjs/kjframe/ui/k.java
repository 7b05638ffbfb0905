// Stand-in for KJFrame's toast helper (obfuscated name ui.k), written for this project from its callers.
package org.kymjs.kjframe.ui;

import android.content.Context;
import android.widget.Toast;

public class k {
    /** The application context, kept by f when an activity is pushed. */
    static Context app;

    /** Short toast on the top activity, else on the application context. */
    public static void a(String msg) {
        Context context = f.a().c();
        if (context == null) {
            context = app;
        }
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void a(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void b(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
