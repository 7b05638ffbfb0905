/*
 * Shared base for the app's screens. It fixes the window (no title, portrait), starts the
 * analytics and push agents, and offers navigation helpers that route news, subject, packet,
 * member, login and web requests. Remote items funnel into openUrl, which turns recognized site
 * links back into native news screens and sends all other links to BrowserActivity. Login-gated
 * pages pass through openPageWithBundle, which diverts to LoginActivity. Each activity owns one
 * lazily built progress dialog and a main-looper handler, and both are torn down in onDestroy.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.utils.DialogUtils;
import com.velmero.app.webview.JsCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.kymjs.kjframe.ui.KJActivityStack;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

public abstract class BaseActivity extends MyActivity {

    /**
     * 通用的Handler
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected PushAgent pushAgent;

    private ProgressDialog progressDialog;
    /**
     * Set at the start of onCreate. The progress methods do nothing while it is false.
     */
    private boolean created;

    /**
     * Run when a login or member screen returns to this activity. It may stay null, and both call
     * sites check for that.
     */
    private JsCallback jsCallback = null;

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * requestWindowFeature only takes effect before any content is set, so it runs ahead of
     * super.onCreate. Dropping the support-fragments key stops old fragments from being recreated
     * from saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        created = true;
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        //友盟统计
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        //友盟推送服务
        pushAgent = PushAgent.getInstance(AppContext.getInstance());
        pushAgent.onAppStart();

        // 包名不符时退出应用
        if (!"com.velmero.app".equals(this.getApplication()
                .getPackageName())) {
            KJActivityStack.create().appExit(activity);

        }

    }

    /**
     * Both handled request codes invoke the same callback whatever resultCode is. For the switch
     * to compile, MemberActivity.REQUEST_CODE must be a constant other than 7.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                KJLoger.debug("login mJsCallback execute");
                if (jsCallback != null) {
                    jsCallback.invoke();
                }
                break;
            case MemberActivity.REQUEST_CODE:
                KJLoger.debug("member mJsCallback execute");
                if (jsCallback != null) {
                    jsCallback.invoke();
                }
                break;
        }
    }


    public void openComment(Context context, int newsId, int newsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", newsId);
        bundle.putInt("news_type", newsType);
        showActivityWithExtras((MyActivity) context, CommentActivity.class, bundle);
    }

    /**
     * The activity is started from this activity, not from act, so its result comes back to this
     * activity's onActivityResult.
     */
    public void openMember(Activity act, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, MemberActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Routing order: a remote item with a non-empty URL goes to openUrl; itemType 2 with a
     * positive subjectId opens SubjectActivity; anything else opens NewsActivity as type 1. For
     * example, itemType 2 with subjectId 0 opens news type 1. The casts require context to be a
     * BaseActivity.
     */
    public void openContent(Context context, int itemId, int itemType, int subjectId, int isRemote, String remoteUrl) {
        if (isRemote == 1 && !StringUtils.isEmpty(remoteUrl)) {
            ((BaseActivity) context).openUrl(null, remoteUrl);
            return;
        }
        if (itemType == 2 && subjectId > 0) {
            //专题
            Bundle bundle = new Bundle();
            bundle.putInt("subject_id", subjectId);
            showActivityWithExtras((MyActivity) context, SubjectActivity.class, bundle);
        } else {
            //新闻或图集,统一用NewsActivity
            openNews(context, itemId, 1, isRemote, remoteUrl);
        }
    }

    public void openNews(Context context, int newsId, int type, int isRemote, String remoteUrl) {
        if (isRemote == 1 && !StringUtils.isEmpty(remoteUrl)) {
            ((BaseActivity) context).openUrl(null, remoteUrl);
            return;
        }
        // Any type other than 1 or 2 is forced to 1, so type 5 opens as type 1.
        if (type != 2 && type != 1) {
            type = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", newsId);
        bundle.putInt("news_type", type);
        showActivityWithExtras((MyActivity) context, NewsActivity.class, bundle);
    }

    /**
     * find() with case folding means a match anywhere in url counts. A news page opens as type 1.
     * A subject page opens NewsActivity as type 2, not SubjectActivity. An id beyond int range
     * makes Integer.valueOf throw. Any other URL goes to BrowserActivity, where a null title
     * becomes the app name.
     */
    public void openUrl(String title, String url) {
        Pattern p = Pattern.compile("http://m\\.newsportal\\.example/(\\d+)\\.html", Pattern.CASE_INSENSITIVE);
        Pattern p2 = Pattern.compile("http://m\\.newsportal\\.example/subject/(\\d+)\\.html", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        Matcher m2 = p2.matcher(url);

        if (m.find()) {
            openNews(activity, Integer.valueOf(m.group(1)), 1, 0, null);
        } else if (m2.find()) {
            openNews(activity, Integer.valueOf(m2.group(1)), 2, 0, null);
        } else {
            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtra(BrowserActivity.EXTRA_TITLE, title);
            intent.putExtra(BrowserActivity.EXTRA_URL, url);
            showActivityIntent(activity, intent);
        }
    }

    public void openPage(Activity act, Class<?> targetClass) {
        openPageWithBundle(act, targetClass, null);
    }

    /**
     * When logged out, this opens LoginActivity with callback type ACTIVITY and the target's
     * canonical name. Any extras are nested under the key bundle.
     */
    public void openPageWithBundle(Activity act, Class<?> targetClass, Bundle bundle) {
        if (AppContext.getInstance().isLoggedIn()) {
            if (bundle != null) {
                showActivityWithExtras(act, targetClass, bundle);
            } else {
                showActivity(act, targetClass);
            }
        } else {
            Bundle params = new Bundle();
            params.putString(LoginActivity.CALLBACK_TYPE_KEY, "ACTIVITY");
            params.putString(LoginActivity.CALLBACK_NAME_KEY, targetClass.getCanonicalName());
            if (bundle != null) {
                params.putBundle("bundle", bundle);
            }
            showActivityWithExtras(act, LoginActivity.class, params);

        }
    }

    /**
     * Because this goes through openPageWithBundle, a logged-out user is sent to login first.
     */
    public void openPacket(Activity act, int packetId, String shareTitle, String shareUrl, String shareImage, int newsId, int newsType) {
        Bundle params = new Bundle();
        params.putInt("packetId", packetId);
        params.putString("packetShareTitle", shareTitle);
        params.putString("packetShareUrl", shareUrl);
        params.putString("packetShareImage", shareImage);
        params.putInt("packetNewsId", newsId);
        params.putInt("packetNewsType", newsType);
        openPageWithBundle(act, PacketActivity.class, params);
    }

    /**
     * The code is both the callback code and the request code, so code 7 makes onActivityResult
     * run the JS callback.
     */
    public void openLogin(Activity act, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(LoginActivity.CALLBACK_TYPE_KEY, "FUNCTION");
        bundle.putInt(LoginActivity.CALLBACK_CODE_KEY, code);
        Intent intent = new Intent();
        intent.setClass(act, LoginActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    /**
     * 关闭进度框
     */
    public void dismissProgress() {
        // Clearing the field lets the next showProgressMessage build a fresh dialog.
        if (created && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 显示转动的等待框
     *
     * @return ProgressDialog
     */
    public ProgressDialog showLoading() {
        return showProgressRes(R.string.data_loading);
    }

    /**
     * 显示出一个进度条
     */
    public ProgressDialog showProgressRes(int resId) {
        return showProgressMessage(getString(resId));
    }

    /**
     * Returns null before onCreate or when DialogUtils yields no dialog. Otherwise the single
     * dialog is reused with its message replaced.
     */
    public ProgressDialog showProgressMessage(String msg) {
        ProgressDialog rtn = null;
        if (created) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.newProgressDialog(this, msg);
            }
            if (progressDialog != null) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
            rtn = progressDialog;
        }
        return rtn;
    }

    public void updateProgressMessage(String message) {
        if (created && progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending task, so none runs after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


}
