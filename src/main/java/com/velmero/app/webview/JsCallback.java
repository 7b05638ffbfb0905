/*
 * Holds a weak reference to a WebView plus a callback object name and id, and invoke turns its
 * arguments into a JavaScript call on that object, posted to the view's thread. The weak reference
 * lets the view be collected while a callback is still held; once the view is gone invoke does
 * nothing. Unless setRepeatable(true) was called, a callback fires once and later invokes are
 * dropped.
 */
package com.velmero.app.webview;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 用于js回调
 * 
 */
public class JsCallback {
	private static final String FORMAT = "javascript:%s.callback(%d, %d %s);";
	WeakReference<WebView> viewRef;
	private String callbackName;
	private int callbackId;
	private boolean enabled = true;
	private int repeatable;

	public JsCallback(WebView webView, String callbackName, int callbackId) {
		viewRef = new WeakReference(webView);
		this.callbackName = callbackName;
		this.callbackId = callbackId;
	}

	public void invoke(Object... data) {
		if (viewRef.get() != null && enabled == true) {
			// Each argument is prefixed with a comma, strings are wrapped in double quotes and
			// other objects use String.valueOf, e.g. name "cb", id 5 and invoke("ok", 3) give
			// javascript:cb.callback(5, 0 ,"ok",3);.
			StringBuilder builder = new StringBuilder();
			for (Object value : data) {
				builder.append(",");
				boolean isStr = value instanceof String;
				if (isStr) {
					builder.append("\"");
				}
				builder.append(String.valueOf(value));
				if (isStr) {
					builder.append("\"");
				}
			}

			final String INVOKE_CODE = String.format(FORMAT, callbackName,
					callbackId, repeatable, builder.toString());
			// Posted so that loadUrl runs on the view's UI thread even when invoke is called from
			// another thread.
			viewRef.get().post(new Runnable() {
				@Override
				public void run() {
					viewRef.get().loadUrl(INVOKE_CODE);
				}
			});
			// A non-repeatable callback disables itself after this first delivery, so the page's
			// callback runs at most once.
			enabled = repeatable > 0;
		}
	}

	public void setRepeatable(boolean repeatable) {
		this.repeatable = repeatable ? 1 : 0;
	}

	public static class JsCallbackException extends Exception {
		public JsCallbackException(String detailMessage) {
			super(detailMessage);
		}
	}

}
