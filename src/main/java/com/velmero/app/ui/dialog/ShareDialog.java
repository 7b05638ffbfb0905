/*
 * Builds a bottom sheet with QQ, Qzone, Sina Weibo, WeChat friends and WeChat Moments targets,
 * each of which shares the stored title, URL and image through ShareSDK. Share data has to be set
 * with setShareData before a tap, because ShareClickListener ignores taps until hasShareData
 * returns true. Each share method looks up its platform, attaches the single ShareActionListener,
 * and passes parameters built from the stored fields at call time.
 */
package com.velmero.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velmero.app.R;

public class ShareDialog extends Dialog {
    /**
     * Read by ShareClickListener to check that the activity is still running.
     */
    Context context;
    /**
     * Refers to this instance so the listener can dismiss it.
     */
    Dialog dialog;
    private String url;
    private String title;
    private String imageUrl;
    /**
     * One listener serves all five share items and tells them apart by view id.
     */
    private View.OnClickListener itemClickListener = new ShareClickListener(this);

    private PlatformActionListener platformListener = new ShareActionListener(this);

    @SuppressLint("InflateParams")
    public ShareDialog(Context context) {
        super(context, R.style.dialog_bottom);
        this.context = context;
        this.dialog = this;
        // The SDK is initialized here, before any platform lookup in the share methods.
        ShareSDK.initSDK(this.context);
        // Content is inflated and wired in the constructor rather than in onCreate, so the share
        // items have listeners as soon as the dialog exists.
        View dialogContent = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);

        dialogContent.findViewById(R.id.ly_share_qq).setOnClickListener(itemClickListener);
        dialogContent.findViewById(R.id.ly_share_qzone).setOnClickListener(itemClickListener);
        dialogContent.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(itemClickListener);
        dialogContent.findViewById(R.id.ly_share_weichat).setOnClickListener(itemClickListener);
        dialogContent.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(itemClickListener);

        setContentView(dialogContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The default display's width becomes the window width, so together with bottom gravity
        // the sheet spans the screen along its lower edge.
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
    }

    /**
     * Values are stored as given; hasShareData later requires a non-empty title and url, while
     * imageUrl is not checked.
     */
    public void setShareData(String title, String url, String imageUrl) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    final void shareToWechatMoments() {
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformListener);
        // Parameters are rebuilt on every call, so the latest setShareData values are used.
        platform.share(buildShareParams());
    }

    final void shareToWechat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformListener);
        platform.share(buildShareParams());
    }

    final void shareToWeibo() {
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(platformListener);
        platform.share(buildShareParams());
    }

    final void shareToQq() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(platformListener);
        platform.share(buildShareParams());
    }

    /**
     * Builds the same parameters as buildShareParams and shares through the QZone platform.
     */
    final void shareToQzone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(title);
        sp.setImageUrl(imageUrl);
        sp.setSite(context.getResources().getString(R.string.app_name));
        sp.setSiteUrl("http://share.example");
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformListener);
        platform.share(sp);
    }

    /**
     * The title doubles as the share text, and the site name comes from the app_name string
     * resource.
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(title);
        sp.setImageUrl(imageUrl);
        sp.setSite(context.getResources().getString(R.string.app_name));
        sp.setSiteUrl("http://share.example");
        return sp;
    }

    final boolean hasShareData() {
        // TextUtils.isEmpty treats null and empty alike, so a title of "News" with a null url
        // returns false and the tap is ignored.
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url);
    }

}
