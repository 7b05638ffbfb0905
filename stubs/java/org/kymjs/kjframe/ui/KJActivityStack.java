// Stand-in for KJFrame's activity stack KJActivityStack, written for this project from its callers.
// MyActivity pushes itself in onCreate (addActivity) and removes itself in onDestroy (removeActivity).
package org.kymjs.kjframe.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class KJActivityStack {
    private static final KJActivityStack instance = new KJActivityStack();
    private final ArrayList<Activity> stack = new ArrayList<Activity>();

    public static KJActivityStack create() {
        return instance;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
        ViewInject.app = activity.getApplicationContext();
    }

    /** Remove without finishing. */
    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /** The top activity, or null. */
    public Activity topActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void finishActivity(Activity activity) {
        stack.remove(activity);
        activity.finish();
    }

    /** Exit: finish every activity. */
    public void appExit(Context context) {
        // Only finishes the activities; KJFrame's appExit also kills background processes and
        // calls System.exit.
        for (Activity activity : new ArrayList<Activity>(stack)) {
            activity.finish();
        }
        stack.clear();
    }
}
