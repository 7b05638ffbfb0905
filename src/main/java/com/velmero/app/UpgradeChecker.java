/*
 * Asks the upgrade endpoint whether a build newer than the installed version code exists and, if
 * so, offers a dialog that opens the download url in a viewer. The request goes through the
 * calling activity's HTTP client, so the activity must be a MyActivity; showResult decides whether
 * the up-to-date and failure messages appear as toasts.
 */
package com.velmero.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velmero.app.ui.activity.MyActivity;
import com.velmero.app.utils.DialogUtils;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 检查App新版本：有新版本时提示下载，showResult 为 true 时提示"已是最新版本"和错误
 */
public class UpgradeChecker {

    private final Activity activity;
    private final boolean showResult;

    public UpgradeChecker(Activity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    public void checkUpgrade() {
        // A failed package lookup yields 0, so any server version code above 0 counts as newer.
        final int versionCode = getVersionCode();
        HttpParams params = new HttpParams();
        params.put("version_code", versionCode);
        params.put("platform", AppConstants.PLATFORM_ANDROID);
        ((MyActivity) activity).getHttp().post(AppConstants.UPGRADE_URL, params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                JSONObject info;
                try {
                    info = new JSONObject(t).getJSONObject("info");
                } catch (Exception e) {
                    // Malformed JSON or a missing info object takes the same path as a network
                    // failure, with a fixed message.
                    onFailure(-1, "检查更新失败");
                    return;
                }
                // Server 12 against installed 11 shows the dialog; 11 against 11 falls through to
                // the up-to-date toast.
                if (info.optInt("version_code") > versionCode) {
                    showUpgradeDialog(info.optString("version_name"), info.optString("content"),
                            info.optString("url"));
                } else if (showResult) {
                    ViewInject.toast(activity, "已是最新版本");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (showResult) {
                    ViewInject.toast(activity, strMsg);
                }
            }
        });
    }

    private void showUpgradeDialog(String versionName, String content, final String url) {
        // The reply may arrive after the user has left; no dialog is shown on a finishing
        // activity.
        if (activity.isFinishing()) {
            return;
        }
        DialogUtils.newConfirmCancelDialog(activity, "发现新版本 " + versionName + "\n" + content,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }, null).show();
    }

    private int getVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
