/*
 * Routes the two buttons of a NoticeDialog shown for one notice: the positive button calls
 * MyActivity.openUrl with that notice and the negative button calls closeNotice.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.bean.Notice;
import com.velmero.app.ui.dialog.NoticeDialog;

class NoticeActionCallback implements NoticeDialog.Callback {

    final MyActivity.NoticeListener listener;
    final MyActivity activity;
    final Notice notice;

    NoticeActionCallback(MyActivity.NoticeListener listener, MyActivity activity, Notice notice) {
        this.listener = listener;
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onPositiveClick() {
        activity.openUrl(notice);
    }

    @Override
    public void onNegativeClick() {
        activity.closeNotice(notice);
    }
}
