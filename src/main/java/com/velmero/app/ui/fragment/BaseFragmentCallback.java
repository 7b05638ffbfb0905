/*
 * Adapts a BaseFragment to its update callback, so that each onUpdate call rebinds that fragment's
 * data through bindData.
 */
package com.velmero.app.ui.fragment;

class BaseFragmentCallback implements BaseFragment.UpdateCallback {
    final BaseFragment fragment;

    BaseFragmentCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        this.fragment.bindData();
    }
}
