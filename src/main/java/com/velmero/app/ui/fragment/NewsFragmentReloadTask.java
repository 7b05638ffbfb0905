/*
 * Runnable that asks a NewsFragment to fetch its menus again each time it runs.
 */
package com.velmero.app.ui.fragment;

class NewsFragmentReloadTask implements Runnable {
    final NewsFragment fragment;

    NewsFragmentReloadTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fetchMenus();
    }
}
