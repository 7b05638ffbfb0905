/*
 * Runnable that first sets up the fragment's callback and then posts an update message to its
 * handler, so the update always follows the setup.
 */
package com.velmero.app.ui.fragment;

import org.kymjs.kjframe.utils.KJLoger;

class BaseFragmentDelayedTask implements Runnable {
    final BaseFragment fragment;

    BaseFragmentDelayedTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupCallback();
        KJLoger.debug("send empty message 225809");
        fragment.handler.sendEmptyMessage(BaseFragment.MESSAGE_UPDATE);
    }
}
