// Stand-in for KJFrame's activity stack (obfuscated name ui.f), written for this project from its callers.
// MyActivity pushes itself in onCreate (a(Activity)) and removes itself in onDestroy (d(Activity)).
package org.kymjs.kjframe.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class f {
    private static final f instance = new f();
    private final ArrayList<Activity> stack = new ArrayList<Activity>();

    public static f a() {
        return instance;
    }

    /** Push. */
    public void a(Activity activity) {
        stack.add(activity);
        k.app = activity.getApplicationContext();
    }

    /** Remove without finishing. */
    public void d(Activity activity) {
        stack.remove(activity);
    }

    /** The top activity, or null. */
    public Activity c() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Finish that one. */
    public void b(Activity activity) {
        stack.remove(activity);
        activity.finish();
    }

    /** Exit: finish every activity. */
    public void a(Context context) {
        for (Activity activity : new ArrayList<Activity>(stack)) {
            activity.finish();
        }
        stack.clear();
    }
}
