/*
 * Handles a tap on a push notification by turning the message into a Notice and starting one
 * screen in a new task: the browser when the notice has a url, the news page when it has a
 * positive news id, and the start screen otherwise.
 */
package com.velmero.app;

import android.content.Context;
import android.content.Intent;

import com.velmero.app.bean.Notice;
import com.velmero.app.ui.activity.BrowserActivity;
import com.velmero.app.ui.activity.NewsActivity;
import com.velmero.app.ui.activity.StartActivity;
import com.umeng.message.NotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * 点击通知栏推送：打开网址、新闻，否则启动App
 */
class NoticeClickHandler extends NotificationClickHandler {
    final AppContext appContext;

    NoticeClickHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        // Clearing the counter lets the next push open its dialog again.
        NotificationHelper.resetOpenCount();
        Notice notice = NotificationHelper.toNotice(msg);
        Intent intent;
        if (notice != null && !StringUtils.isEmpty(notice.getUrl())) {
            intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(BrowserActivity.EXTRA_URL, notice.getUrl());
            intent.putExtra(BrowserActivity.EXTRA_TITLE, notice.getTitle());
        } else if (notice != null && notice.getNews_id() > 0) {
            intent = new Intent(context, NewsActivity.class);
            intent.putExtra(NewsActivity.EXTRA_NEWS_ID, notice.getNews_id());
            // Any news type other than 2 is passed as 1, so type 0 or 5 opens as type 1.
            intent.putExtra(NewsActivity.EXTRA_NEWS_TYPE, notice.getNews_type() == 2 ? 2 : 1);
        } else {
            intent = new Intent(context, StartActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
