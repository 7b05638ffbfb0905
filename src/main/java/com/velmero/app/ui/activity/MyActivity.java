/*
 * Clicks from views that use this activity as listener reach widgetClick, and the UI handler
 * routes MESSAGE_REFRESH to the listener that refresh installs and MESSAGE_NOTICE to a notice
 * dialog. Subclasses call setContentView in setLayout, since view binding reads the decor view
 * right after it.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.velmero.app.NotificationHelper;
import com.velmero.app.SignedHttpClient;
import com.velmero.app.bean.Notice;
import com.velmero.app.ui.dialog.NoticeDialog;

import java.lang.ref.SoftReference;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.ui.AnnotateUtil;
import org.kymjs.kjframe.ui.KJActivityStack;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * Activity base: self-reference, UI handler, HTTP client, activity stack and the init hooks
 * (setLayout, initData, initViews, initListeners, then refresh on a worker and afterInit on the UI).
 */
public abstract class MyActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Message codes read by UiHandler; a MESSAGE_NOTICE message must carry a serializable "notice"
     * entry in its data.
     */
    static final int MESSAGE_REFRESH = 225808;
    public static final int MESSAGE_NOTICE = 225813;

    public interface MyActivityListener {
        void onRefresh();
    }

    public interface NoticeListener {
    }

    public Activity activity;
    public Handler uiHandler;
    /**
     * Set by refresh and read by UiHandler; a refresh message arriving while it is null is
     * dropped.
     */
    MyActivityListener listener;
    /**
     * No code here assigns it; it is handed as-is to each notice dialog's callback.
     */
    NoticeListener noticeListener;
    private SignedHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        uiHandler = new UiHandler(this);
        httpClient = new SignedHttpClient(new HttpConfig());
        // Paired with removeActivity in onDestroy.
        KJActivityStack.create().addActivity(this);
        setLayout();
        // Binding runs after setLayout so annotated fields resolve against the inflated layout;
        // initData and the later hooks can then use them.
        AnnotateUtil.initBindView(this, getWindow().getDecorView());
        initData();
        initViews();
        initListeners();
        new Thread(new MyActivityRefreshTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        KJActivityStack.create().removeActivity(this);
        super.onDestroy();
    }

    public void setLayout() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /** Runs on a worker thread after the init hooks; afterInit follows on the UI thread. */
    public void refresh() {
        // A subclass that overrides refresh without calling super leaves listener null, so
        // MESSAGE_REFRESH does nothing for it.
        listener = new MyActivityActionListener(this);
    }

    public void afterInit() {
    }

    public boolean isSplashPage() {
        return false;
    }

    public SignedHttpClient getHttp() {
        return httpClient;
    }

    public boolean hasHttpClient() {
        return httpClient != null;
    }

    public void showActivity(Activity from, Class<?> cls) {
        showActivityIntent(from, new Intent(from, cls));
    }

    public void showActivityWithExtras(Activity from, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(from, cls);
        intent.putExtras(extras);
        showActivityIntent(from, intent);
    }

    /**
     * All three show helpers go through this method, so overriding it changes every launch from
     * this base.
     */
    public void showActivityIntent(Activity from, Intent intent) {
        from.startActivity(intent);
    }

    public void changeFragment(int containerId, Fragment fragment) {
        // The commit is asynchronous; the new fragment is not yet attached when this returns.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    protected void setFullScreen(boolean full) {
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void openUrl(String title, String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra(BrowserActivity.EXTRA_TITLE, title);
        intent.putExtra(BrowserActivity.EXTRA_URL, url);
        showActivityIntent(this, intent);
    }

    public void openUrl(Notice notice) {
        // The counter is cleared before routing; a url wins over a news id, and a news id opens
        // only when this is a BaseActivity, otherwise nothing opens.
        NotificationHelper.resetOpenCount();
        if (!StringUtils.isEmpty(notice.getUrl())) {
            openUrl(notice.getTitle(), notice.getUrl());
        } else if (notice.getNews_id() > 0 && this instanceof BaseActivity) {
            ((BaseActivity) this).openNews(this, notice.getNews_id(), notice.getNews_type(), 0, null);
        }
    }

    public void closeNotice(Notice notice) {
        NotificationHelper.resetOpenCount();
    }

    final void showNotice(Notice notice) {
        // Called from UiHandler on the main thread.
        new NoticeDialog(this, notice.getTitle(), notice.getText(), "查看", "关闭",
                new NoticeActionCallback(noticeListener, this, notice)).show();
    }

    // 防止内存泄漏
    private static class UiHandler extends Handler {
        /**
         * A soft reference lets a collected activity turn queued messages into no-ops instead of
         * keeping it alive.
         */
        private final SoftReference<MyActivity> activityRef;

        UiHandler(MyActivity activity) {
            // Bound to the main looper, so messages sent from the refresh thread are handled on
            // the UI thread.
            super(Looper.getMainLooper());
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyActivity activity = activityRef.get();
            // Messages arriving after the activity is collected or while it is finishing are
            // ignored, so no dialog opens on a closing screen.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == MESSAGE_REFRESH && activity.listener != null) {
                activity.listener.onRefresh();
            } else if (msg.what == MESSAGE_NOTICE) {
                activity.showNotice((Notice) msg.getData().getSerializable("notice"));
            }
        }
    }
}
