package com.velmero.app.ui.fragment;

class BaseFragmentDelayedTask implements Runnable {
    final BaseFragment fragment;

    BaseFragmentDelayedTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupCallback();
        org.kymjs.kjframe.c.f.a("send empty message 225809");
        fragment.handler.sendEmptyMessage(225810);
    }
}
