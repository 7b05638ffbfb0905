package com.velmero.app.wxapi;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.velmero.app.bean.NetBean;
import com.velmero.app.ui.dialog.ShareDialog;
import com.velmero.app.webview.JsCallback;

import java.util.HashMap;

/**
 * Sharing entry points: the share sheet for the app's own pages, and a direct share for web pages.
 */
public class ShareHelper {

	/**
	 * Opens the share sheet; ctx must be an Activity.
	 */
	public static void share(Context ctx, String title, String url, String imageUrl, int newsId,
			int newsType) {
		ShareDialog dialog = new ShareDialog(ctx);
		dialog.setShareData(title, url, imageUrl);
		dialog.show();
	}

	/**
	 * Shares straight to one platform and reports the result to cb (if any) as
	 * NetBean 0 (done), -1 (error) or -2 (cancelled).
	 */
	public static void share(Context ctx, String platform, String title, String desc, String imgUrl,
			String link, final JsCallback cb) {
		// ShareSDK is initialised on each call, before any platform is looked up.
		ShareSDK.initSDK(ctx);
		Platform p = ShareSDK.getPlatform(platform);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setTitleUrl(link);
		params.setText(desc);
		params.setImageUrl(imgUrl);
		// Set before share() so no outcome is missed; each outcome maps to one NetBean code.
		p.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				report(cb, new NetBean(0, "分享成功"));
			}

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// A throwable without a message yields "分享失败: null".
				report(cb, new NetBean(-1, "分享失败: " + throwable.getMessage()));
			}

			@Override
			public void onCancel(Platform platform, int action) {
				report(cb, new NetBean(-2, "分享已取消"));
			}
		});
		p.share(params);
	}

	/**
	 * cb may be null; the result is then dropped.
	 */
	private static void report(JsCallback cb, NetBean result) {
		if (cb != null) {
			cb.invoke(result);
		}
	}
}
