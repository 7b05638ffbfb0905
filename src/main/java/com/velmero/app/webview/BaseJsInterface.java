package com.velmero.app.webview;

import android.webkit.WebView;

import com.velmero.app.bean.NetBean;

/**
 * Base of the classes injected by BaseWebChromeClient; its public static methods are exposed to
 * pages too.
 */
public class BaseJsInterface {

	/**
	 * The bean of the page's host, which must implement NetBeanProvider (NewsActivity gives its news).
	 */
	public static NetBean getNetBean(WebView webView) {
		// Throws ClassCastException when the WebView's context does not implement NetBeanProvider.
		return ((NetBeanProvider) webView.getContext()).getNetBean();
	}
}
