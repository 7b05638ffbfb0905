/*
 * Single entry bridge that pages call by method name: call handles window actions that need no
 * reply, and invoke maps a name plus a JSON data object onto the CommonAJI methods, replying
 * through the JsCallback. Both first check the page's original URL, so the bridge acts only for
 * pages whose URL passes checkUrl. Unknown names are ignored silently, and when a required JSON
 * field is missing the exception is logged and that call is dropped.
 */
package com.velmero.app.webview;

import android.webkit.WebView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velmero.app.bean.JSONBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.utils.StringUtils;

public class LswbJSBridge extends CommonAJI {
	/**
	 * Lower-cases the original URL and accepts it when it contains any of the listed fragments,
	 * such as android_asset for local asset pages; a null or empty URL is rejected.
	 */
	public static boolean checkUrl(WebView webView) {
		boolean flag = false;
		String url = webView.getOriginalUrl();
		if (!StringUtils.isEmpty(url)) {
			url = url.toLowerCase();
			if(	
				url.contains("")
				|| url.contains("")
				||url.contains("android_asset")){
				flag = true;
			}
		}
		
		return flag;
	}

	public static void call(WebView webView, String method) {
		if (!checkUrl(webView)) {
			return;
		}
		if (StringUtils.isEmpty(method)) {
			return;
		}
		// Names are matched exactly and case-sensitively; any other name does nothing.
		if (method.equals("closeWindow")) {
			closeWindow(webView);
		} else if (method.equals("enableSwipBack")) {
			setWindowSwipBack(webView, true);
		} else if (method.equals("disableSwipBack")) {
			setWindowSwipBack(webView, false);
		} else if (method.equals("showTitleBar")) {
			setWindowTitleBar(webView, true);
		} else if (method.equals("hideTitleBar")) {
			setWindowTitleBar(webView, false);
		}
	}

	public static void invoke(WebView webView, String method, JSONObject data) {
		// Passes a null callback, so names whose branch calls callbackData.invoke need the
		// four-argument form.
		invoke(webView, method, data, null);
	}

	public static void invoke(WebView webView, String method, JSONObject data,
			JsCallback callbackData) {
		if (!checkUrl(webView)) {
			return;
		}
		if (StringUtils.isEmpty(method)) {
			return;
		}
		// data may be null for names that never read it, such as getUserInfo and userLogout; names
		// that read fields need it.
		if (method.equals("getUserInfo")) {
			getUserInfo(webView, callbackData);
		} else if (method.equals("userLogin")) {
			try {
				userLogin(webView, data.getString("username"),
						data.getString("password"), callbackData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (method.equals("userLogout")) {
			userLogout(webView, callbackData);
		} else if (method.equals("getDeviceId")) {
			// Simple getters reply with a JSONBean of code 0 wrapping the value instead of
			// returning it.
			callbackData.invoke(new JSONBean(0, null, getDeviceId(webView)));
		} else if (method.equals("getPlatform")) {
			callbackData.invoke(new JSONBean(0, null, getPlatform(webView)));
		} else if (method.equals("getVersion")) {
			callbackData.invoke(new JSONBean(0, null, getVersion(webView)));
		} else if (method.equals("getNetworkType")) {
			callbackData
					.invoke(new JSONBean(0, null, getNetworkType(webView)));
		} else if (method.equals("showImagePreview")) {
			try {
				showImagePreview(webView, data.getInt("curImgId"),
						data.getJSONArray("srcList"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (method.equals("toast")) {
			try {
				// time is optional and only "long" selects the long toast; message is required.
				String time = data.optString("time");
				String message = data.getString("message");
				if ("long".equals(time)) {
					longToast(webView, message);
				} else {
					toast(webView, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (method.equals("alert")) {
			try {
				alert(webView, data.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (method.equals("share")) {
			// All five fields are required; a missing one aborts the share with only a log entry.
			try {
				String title = data.getString("title");
				String imgUrl = data.getString("imgUrl");
				String link = data.getString("link");
				String desc = data.getString("desc");
				String platform = data.getString("platform");
				// An empty platform, a name outside the five supported share platforms and a
				// supported name each take their own branch; only supported names reach share,
				// together with the callback.
				if (StringUtils.isEmpty(platform)) {
					toast(webView, "");
				} else if (platform.equals(Wechat.NAME)
						|| platform.equals(WechatMoments.NAME)
						|| platform.equals(QQ.NAME)
						|| platform.equals(QZone.NAME)
						|| platform.equals(SinaWeibo.NAME)) {
					share(webView, platform, title, desc, imgUrl, link,
							callbackData);
				} else {
					toast(webView, "未找到指定的分享平台");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
