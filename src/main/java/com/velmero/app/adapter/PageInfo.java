/*
 * Holds one pager tab's title, tag, fragment class and fragment arguments in final fields, which
 * PagerFragmentAdapter reads to label the tab and build its fragment.
 */
package com.velmero.app.adapter;

import android.os.Bundle;

public final class PageInfo {
    public final String title;
    public final String tag;
    public final Class<?> fragmentClass;
    public final Bundle args;

    public PageInfo(String title, String tag,
                    Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
