/*
 * Static bridge methods that web pages call into the app, each taking the calling WebView first
 * and deriving the hosting activity from its context. Most methods act at once on that activity or
 * on AppContext. The user-info, login, logout and share methods answer through a JsCallback, which
 * serialises the result into a JavaScript call on the page. Several methods cast the view's
 * context to MyActivity, BaseActivity or SwipeBackActivity, so they assume the page is hosted by
 * such an activity. A static map of named string lists lets pages keep small stacks across calls.
 */
package com.velmero.app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.SignedHttpClient;
import com.velmero.app.bean.LoginUser;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.User;
import com.velmero.app.bean.WebUser;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.ui.activity.ImagePreviewActivity;
import com.velmero.app.ui.activity.MyActivity;
import com.velmero.app.ui.activity.SwipeBackActivity;
import com.velmero.app.utils.PayUtils;
import com.velmero.app.wxapi.ShareHelper;
import com.velmero.app.ui.activity.MemberActivity;

import io.github.pridavia.easypay.enums.PayWay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 由APP端实现的JS调用接口
 */
public class CommonAJI extends BaseJsInterface {
	/**
	 * Static, so its named lists outlive any single page or activity until the process ends.
	 */
	private static Map arrayStore = new HashMap();

	/**
	 * Returns the activity's shared client, or null when there is no view, the activity is
	 * finishing or it has no client; callers skip the request on null rather than building a
	 * client. The cast assumes the context is a MyActivity.
	 */
	private static SignedHttpClient resolveApi(WebView webView) {
		if (webView == null) {
			return null;
		} else {
			MyActivity activity = (MyActivity) webView.getContext();
			if (activity == null || activity.isFinishing()) {
				return null;
			} else {
				if (activity.hasHttpClient()) {
					return activity.getHttp();
				} else {
					return null;
				}
			}
		}
		
	}
	/**
	 * demo代码...例如 : clsid1.method(7,'abc',[{msg:'a14'},'aa',(long)199])
	 * 
	 * 1. 传送int、string、json、long型数据到java并且回传
	 * 
	 * @param webView
	 * @param num
	 * @return
	 */
	public static long passLongType(WebView webView, long num) {
		return num;
	}

	/**
	 * Formats only the first key the iterator yields as "key: value"; an empty object, or a
	 * JSONException from getString, leaves the result null.
	 */
	public static String passJson2Java(WebView webView, JSONObject obj) {
		String result = null;
		Iterator<String> iterator = obj.keys();
		if (iterator.hasNext()) {
			try {
				String key = iterator.next();
				result = key + ": " + obj.getString(key);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	public static JSONObject retBackPassJson(WebView webView, JSONObject obj) {
		return obj;
	}

	/**
	 * 2. 函数的方法重载
	 * clsid1.overloadMethod('laning');
	 * 
	 * @param webView
	 * @param num
	 * @return
	 */
	public static int overloadMethod(WebView webView, int num) {
		return num;
	}

	public static String overloadMethod(WebView webView, String name) {
		return name;
	}

	/**
	 * 获取当前的网络状态
	 * @param webView
	 * @return wifi|wwan|fail
	 */
	public static String getNetworkType(WebView webView) {
		// Maps the active network to "wifi" or "wwan" by its type name; no active or connected
		// network, or any other type such as ethernet, gives "fail".
		ConnectivityManager conn = (ConnectivityManager) webView.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conn.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			String name = network.getTypeName();
			if (name.equalsIgnoreCase("WIFI")) {
				return "wifi";
			} else if (name.equalsIgnoreCase("MOBILE")) {
				return "wwan";
			} else {
				return "fail";
			}
		}
		return "fail";
	}

	/**
	 * 设置窗口滑动返回功能，当返回为true的时候启用滑动返回功能。
	 * 
	 * @param webView
	 * @param enable
	 */
	public static void setWindowSwipBack(WebView webView, boolean enable) {
		((SwipeBackActivity) webView.getContext()).setSwipeEnabled(enable);
	}

	/**
	 * 设置是否显示系统标题栏
	 * @param webView
	 * @param show
	 */
	public static void setWindowTitleBar(final WebView webView, boolean show) {
		KJLoger.debug("titlebar show flag:" + show);
		final Context ctx = webView.getContext();
		if (show) {
			// Showing the title bar shifts the web view down by the title bar height rather than
			// changing any visibility; the layout params must be MarginLayoutParams or the cast
			// throws.
			ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) webView.getLayoutParams());
			lp.topMargin = (int) ctx.getResources().getDimension(R.dimen.titlebar_height);
			webView.setLayoutParams(lp);
		}else{
			ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) webView.getLayoutParams());
			lp.topMargin = 0;
			webView.setLayoutParams(lp);
		}
	}

	/**
	 * 获取app运行的平台类型
	 * 
	 * @param unuseWebView
	 */
	public static String getPlatform(WebView unuseWebView) {
		return "android";
	}

	/**
	 * 获取本机唯一识别码
	 * 
	 * @param webView
	 * @return
	 */
	public static String getDeviceId(WebView webView) {
		return AppContext.getInstance().getUniqueDeviceId();
	}

	/**
	 * 获取APP的版本名称
	 * 
	 * @param webView
	 * @return
	 */
	public static String getVersion(WebView webView) {
		return AppContext.getInstance().getVersionName();
	}

	/**
	 * 3. 短时toast
	 * 
	 * clsid1.toast('laning');
	 * 
	 * @param webView
	 * @param str
	 */
	public static void toast(WebView webView, String str) {
		ViewInject.toast(webView.getContext(), str);
	}

	/**
	 * 长时toast方法
	 * 
	 * @param webView
	 * @param str
	 */
	public static void longToast(WebView webView, String str) {
		ViewInject.longToast(webView.getContext(), str);
	}

	public static void testLossTime(WebView webView, long time) {
		// Shows now minus the given epoch-millisecond time in an alert, e.g. a time taken 40 ms
		// earlier shows 40.
		alert(webView, String.valueOf(System.currentTimeMillis() - time));
	}

	/**
	 * 4. alert
	 * 
	 * @param webView
	 * @param str
	 */
	public static void alert(WebView webView, String str) {
		// Non-cancelable dialog titled with the app name whose OK button only dismisses it; the
		// int and boolean overloads reach it through String.valueOf.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				webView.getContext());
		builder.setTitle(R.string.app_name);
		builder.setMessage(str);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	/**
	 * 5. alert
	 * 
	 * @param webView
	 * @param num
	 */
	public static void alert(WebView webView, int num) {
		alert(webView, String.valueOf(num));
	}

	/**
	 * 6. alert
	 * 
	 * @param webView
	 * @param flag
	 */
	public static void alert(WebView webView, boolean flag) {
		alert(webView, String.valueOf(flag));
	}

	/**
	 * 关闭窗口
	 * 
	 * @param webView
	 */
	public static void closeWindow(WebView webView) {
		// Closes the page only when the view's context is an Activity; other contexts are ignored.
		if (webView.getContext() instanceof Activity) {
			((Activity) webView.getContext()).finish();
		}
	}

	/**
	 * 设置app全屏模式
	 * 
	 * @param webView
	 * @param flag
	 */
	public static void setFullScreen(WebView webView, int flag) {

	}

	/**
	 * 分享
	 * @param webView
	 * @param platform : 平台名
	 * @param title	: 标题
	 * @param desc	：描述
	 * @param imgUrl: 图片路径
	 * @param link	：分享的链接
	 */
	public static void share(WebView webView, String platform, String title,
			String desc, String imgUrl, String link, JsCallback callbackData) {
		ShareHelper.share(webView.getContext(), platform, title, desc, imgUrl, link,
				callbackData);
	}

	/**
	 * 获取用户的ID
	 * 
	 * @param webView
	 * @return
	 */
	public static String getUserID(WebView webView) {
		String id = AppContext.getInstance().getLoginUserId();
		// Never returns null: an id that StringUtils.isEmpty reports as empty comes back as an
		// empty string.
		return StringUtils.isEmpty(id) ? "" : id;
	}

	/**
	 * 返回用户信息给JS调用
	 * 
	 * @param webView
	 * @param callbackData
	 */
	public static void getUserInfo(WebView webView, JsCallback callbackData) {
		// Answers through the callback rather than a return value: a WebUser built from the login
		// user when logged in, otherwise a NetBean with code -1. callbackData must be non-null
		// here.
		AppContext app = AppContext.getInstance();
		if (app.isLoggedIn()) {
			LoginUser loginUser = app.getLoginUser();
			callbackData.invoke(new WebUser(loginUser));
		} else {
			callbackData.invoke(new NetBean(-1, "用户尚未登录"));
		}
	}

	public static class ResultBean {
		public boolean success;
		public int code;
		public String message;
	}

	/**
	 * 使用HTTP请求进行用户登录
	 * 
	 * @param webView
	 * @param callbackData
	 */
	public static void userLogin(WebView webView, String username,
			String password, JsCallback callbackData) {
		// Without an available client nothing is sent and the callback is never invoked, so the
		// page gets no reply.
		SignedHttpClient api = resolveApi(webView);
		if (api != null) {
			MyActivity parent = (MyActivity) webView.getContext();
			HttpParams params = new HttpParams();
			params.put("user_name", username);
			params.put("password", password);
			// LoginResponseHandler receives the activity and the callback, so the login outcome is
			// delivered to the page from there.
			api.postSigned("", params, new LoginResponseHandler(parent, User.class,
					callbackData));
		}
	}

	/**
	 * 获取用户登出
	 * 
	 * @param webView
	 * @param callbackData
	 */
	public static void userLogout(WebView webView, JsCallback callbackData) {
		AppContext app = AppContext.getInstance();
		// Reports NetBean code 0 after logging out and -1 when no user was logged in.
		if (app.isLoggedIn()) {
			app.logout();
			callbackData.invoke(new NetBean(0, "退出登录成功"));
		} else {
			callbackData.invoke(new NetBean(-1, "用户尚未登录"));
		}
	}

	/**
	 * 图片浏览
	 * 
	 * @param webView
	 * @param index
	 * @param images
	 */
	public static void showImagePreview(WebView webView, int index,
			JSONArray images) {
		// Entries that fail to read as strings are logged and skipped rather than aborting the
		// preview.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < images.length(); i++) {
			try {
				list.add(images.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String urls[] = new String[list.size()];
		ImagePreviewActivity.start(webView.getContext(), index,
				list.toArray(urls));
	}

	/**
	 * 打开会员中心的页面 这里做了登录拦截，如果用户没有登录则弹出登录界面
	 */
	public static void openUserCenter(WebView webView, JsCallback callbackData) {
		// Both branches first store a non-null callback on the activity so it holds it while the
		// opened screen runs; logged-in users go to the member screen, others to login with
		// request code 7.
		BaseActivity activity = (BaseActivity) webView.getContext();
		if (AppContext.getInstance().isLoggedIn()) {
			if(callbackData!=null){
				activity.setJsCallback(callbackData);
			}
			activity.openMember(activity, MemberActivity.REQUEST_CODE);
		} else {
			if(callbackData!=null){
				activity.setJsCallback(callbackData);
			}
			activity.openLogin(activity, 7);
		}
	}

	/**
	 * 获取可以使用的支付方式
	 */
	public static String getCanUsedPayType(WebView webView) {
		// Delegates to PayUtils and returns its string unchanged; the context must be a
		// MyActivity.
		String canUsedPay = PayUtils.getPayWays((MyActivity) webView
				.getContext());
		KJLoger.debug("call method getCanUsedPayType" + canUsedPay);
		return canUsedPay;
	}

	/**
	 * 调起支付方法
	 */
	public static void pay(WebView webView, String payWay, JSONObject data,
			JsCallback callbackData) {
		MyActivity myActivity = (MyActivity) webView.getContext();

		PayWay way = null;
		// Only "alipay" and "weixin", in any letter case, are accepted; anything else toasts an
		// error and returns without touching the callback.
		if ("alipay".equalsIgnoreCase(payWay)) {
			way = PayWay.alipay;
		} else if ("weixin".equalsIgnoreCase(payWay)) {
			way = PayWay.weixin;
		} else {
			ViewInject.toast("错误的支付方式");
			return;
		}

		String out_trade_no = "";
		String subject = "";
		String body = "";
		double total_fee = 0;
		// Fields are read in order inside one try, so a missing field leaves it and every later
		// field at its default (empty or 0) and the pay call still goes ahead.
		try {
			out_trade_no = data.getString("");
			subject = data.getString("subject");
			body = data.getString("detail");
			total_fee = data.getDouble("");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// PayUtils receives callbackData; this method itself never invokes it.
		PayUtils.pay(myActivity, out_trade_no, way, subject, total_fee, body,
				null, callbackData);
	}

	public static void chatToQQ(WebView webView, String qq) {
		MyActivity myActivity = (MyActivity) webView.getContext();
		// Builds a URI from the given value and opens it with ACTION_VIEW; if no installed
		// activity handles it, startActivity throws ActivityNotFoundException.
		String addr = "" + qq;
		myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addr)));
	}

	/**
	 * Appends to the named list, creating and storing it on first use; duplicate values are kept,
	 * and a null name is a valid HashMap key.
	 */
	public static void arrayPush(WebView webView, String arrayName,
			String value) {
		List list = null;
		if (arrayStore.containsKey(arrayName)) {
			list = (List) arrayStore.get(arrayName);
		}
		if (list == null) {
			list = new ArrayList();
			arrayStore.put(arrayName, list);
		}
		list.add(value);
	}

	/**
	 * Removes and returns the last pushed value, so each list acts as a stack, e.g. push "a" then
	 * "b" and pop gives "b"; an unknown name or empty list returns null.
	 */
	public static String arrayPop(WebView webView, String arrayName) {
		String result = null;
		if (arrayStore.containsKey(arrayName)) {
			List list = (List) arrayStore.get(arrayName);
			if (list != null && list.size() > 0) {
				int position = list.size() - 1;
				result = (String) list.get(position);
				list.remove(position);
			}
		}
		return result;
	}

	/**
	 * Replaces a non-empty list with a fresh empty one; unknown names stay absent, so arrayCount
	 * reports 0 either way.
	 */
	public static void arrayClear(WebView webView, String arrayName) {
		if (arrayStore.containsKey(arrayName)) {
			List list = (List) arrayStore.get(arrayName);
			if (list != null && list.size() > 0) {
				arrayStore.put(arrayName, new ArrayList());
			}
		}
	}

	/**
	 * Returns 0 for unknown names and empty lists, otherwise the list size.
	 */
	public static int arrayCount(WebView webView, String arrayName) {
		int count = 0;
		if (arrayStore.containsKey(arrayName)) {
			List list = (List) arrayStore.get(arrayName);
			if (list != null && list.size() > 0) {
				count = list.size();
			}
		}
		return count;
	}

}
