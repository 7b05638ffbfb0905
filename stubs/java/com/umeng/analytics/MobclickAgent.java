// Stand-in for the Umeng analytics service (MobclickAgent), written for this project from its callers.
// It sends nothing; it records the page and session calls so a test can read them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /** "start:<page>" / "end:<page>", in call order. */
    public static final List<String> pages = new ArrayList<String>();
    /** "resume:<context class simple name>" / "pause:<...>", in call order. */
    public static final List<String> sessions = new ArrayList<String>();

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onPageStart(String page) {
        pages.add("start:" + page);
    }

    public static void onPageEnd(String page) {
        pages.add("end:" + page);
    }

    public static void onResume(Context context) {
        sessions.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        sessions.add("pause:" + context.getClass().getSimpleName());
    }
}
