// Stand-in for KJFrame's SharedPreferences helper PreferenceHelper, written for this project from its callers.
package org.kymjs.kjframe.utils;

import android.content.Context;

public class PreferenceHelper {
    public static void write(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The stored string, or null when absent. */
    public static String readString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    /** Clears the whole file. */
    public static void clean(Context context, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
