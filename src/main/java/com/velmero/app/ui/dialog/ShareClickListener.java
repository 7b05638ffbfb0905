/*
 * Routes a tap on one of the five share targets to the matching ShareDialog method, then dismisses
 * the dialog. Nothing runs, not even the dismissal, unless the dialog has a title and URL and its
 * context is an activity that is not finishing.
 */
package com.velmero.app.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.velmero.app.R;

class ShareClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        // The null check runs before the cast, and the cast means a context that is not an
        // Activity would throw here.
        if (shareDialog.hasShareData() && shareDialog.context != null && !((Activity) shareDialog.context).isFinishing()) {
            switch (view.getId()) {
                // 分享到微信好友
                case R.id.ly_share_weichat:
                    shareDialog.shareToWechat();
                    break;
                // 分享到微信朋友圈
                case R.id.ly_share_weichat_circle:
                    shareDialog.shareToWechatMoments();
                    break;
                // 分享到新浪微博
                case R.id.ly_share_sina_weibo:
                    shareDialog.shareToWeibo();
                    break;
                // 分享到腾讯QQ好友
                case R.id.ly_share_qq:
                    shareDialog.shareToQq();
                    break;
                // 分享到腾讯QQ空间
                case R.id.ly_share_qzone:
                    shareDialog.shareToQzone();
                    break;
                // Unknown ids share nothing but still reach the dismissal below.
                default:
                    break;
            }
            shareDialog.dialog.dismiss();
        }
    }
}
