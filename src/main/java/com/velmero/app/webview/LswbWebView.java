/*
 * WebView subclass plus static helpers that configure, pause, resume and tear down instances.
 * setupSettings turns on JavaScript, disables caching, tags the user agent and installs default
 * clients when none are given. A destroyed flag makes both loadUrl overloads no-ops after destroy,
 * so late loads, such as callbacks posted to a dead view, are only logged. releaseView detaches
 * the view from its parent before stopping and destroying it.
 */
package com.velmero.app.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.Map;
import org.kymjs.kjframe.utils.KJLoger;

public class LswbWebView extends WebView {
	public LswbWebView(Context context) {
		this(context, null);
	}

	public LswbWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static WebSettings setupSettings(LswbWebView webView,
			WebViewClient webViewClient, WebChromeClient webChromeClient) {
		WebSettings settings = webView.getSettings();
		//设置页面允许使用javascript
		settings.setJavaScriptEnabled(true);

		//不使用缓存:
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		settings.setAllowFileAccess(true);

		settings.setBuiltInZoomControls(true);

		// Appends marker tokens to the system user agent, so every request from this view carries
		// them.
		settings.setUserAgentString(settings.getUserAgentString() + ";BFCB_APP_BROWSER LSWB_APP_BROWSER");

		//启用插件
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDisplayZoomControls(false);
		}

		//设置WebViewClient对象
		webView.setWebViewClient(webViewClient == null ? new WebViewClient()
				: webViewClient);
		webView.setWebChromeClient(webChromeClient == null ? new WebChromeClient()
				: webChromeClient);
		return settings;
	}

	public static void resume(LswbWebView webView) {
		if (webView != null) {
			webView.onResume();
		}
	}

	public static void pause(LswbWebView webView) {
		if (webView != null) {
			webView.onPause();
		}
	}

	/**
	 * Set by destroy and checked before every load; once true it is never reset.
	 */
	private boolean destroyed = false;
	@Override
	public void destroy() {
		destroyed = true;
		super.destroy();
	}

	@Override
	public void loadUrl(String url) {
		if (destroyed) {
			KJLoger.debug("webview called destory before loadUrl");
		} else {
			super.loadUrl(url, null);
		}
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		if(destroyed){
			KJLoger.debug("webview called destory before loadUrl");
		}else{
			super.loadUrl(url, additionalHttpHeaders);
		}
	}

	public static void destroyView(LswbWebView webView) {
		releaseView(webView, true);
	}

	/**
	 * Removes the view from its parent before stopping it, clearing its history and destroying it,
	 * since a WebView should be out of the view hierarchy when destroy runs; a null view is
	 * ignored.
	 */
	public static void releaseView(LswbWebView webView, boolean quitPage) {
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.stopLoading();
			webView.clearHistory();
			webView.removeAllViews();
			webView.destroy();
		}
	}
	public static void doNothing(){
	}
	/**
	   * 递归删除文件或目录
	   * 
	   * @param file
	   *            要删除的文件或目录
	   */
	public static void deleteRecursively(File file) {
		// Deletes depth first, so a directory's children are removed before the directory itself;
		// a null path does nothing and a missing path only logs. If listFiles returns null the
		// loop is skipped and only the directory delete is tried.
		if (file != null) {
			KJLoger.debug("delete file path=" + file.getAbsolutePath());
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						deleteRecursively(files[i]);
					}
				}
				file.delete();
			} else {
				KJLoger.debug("delete file no exists "+file.getAbsolutePath());
			}
		}
	}

}
