// Stand-in for KJFrame's toast helper ViewInject, written for this project from its callers.
package org.kymjs.kjframe.ui;

import android.content.Context;
import android.widget.Toast;

public class ViewInject {
    /** The application context, kept by KJActivityStack when an activity is pushed. */
    static Context app;

    /** Short toast on the top activity, else on the application context. */
    public static void toast(String msg) {
        Context context = KJActivityStack.create().topActivity();
        if (context == null) {
            context = app;
        }
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void longToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
