/*
 * Web page fragment placed under a title bar: the title shows the page title argument, and the
 * right title button reloads the URL the fragment started with. It reads only URL and title
 * arguments and has no swipe refresh or floating buttons. Loading, finish and error events from
 * its WebViewClient drive the EmptyLayout through the same hasError and pageFinished flags, with
 * pageFinished latching after the first error-free load.
 */
package com.velmero.app.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.webview.BaseWebChromeClient;
import com.velmero.app.webview.CommonAJI;
import com.velmero.app.webview.LswbWebView;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.DensityUtils;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

public class BrowseTitleFragment extends TitleBarFragment {
	public static final String URL_KEY = "browser_url";
	public static final String TITLE_KEY = "browser_title";
	@BindView(id = R.id.browser_webview)
	protected LswbWebView webView;
	@BindView(id = R.id.browser_emptylayout)
	EmptyLayout emptyLayout;
	private String initialUrl = null;
	String currentUrl = "http://www.portal.example/";
	private String pageTitle = null;
	private View cachedView = null;

	/** 加载是否出错 */
	boolean hasError = false;
	/** 页面是否加载完毕 */
	boolean pageFinished = false;
	@Override
	protected void setupTitleBar(ImageView left, ImageView right, TextView mid) {
		super.setupTitleBar(left, right, mid);
		// The right button becomes a refresh icon, sized 24dp square and converted to pixels for
		// the current display density.
		right.setImageResource(R.drawable.refresh_white);
		ViewGroup.LayoutParams params = right.getLayoutParams();
		params.width = params.height = DensityUtils.dip2px(getActivity(), 24f);
		right.setLayoutParams(params);
		mid.setText(pageTitle);
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		// Reloads initialUrl rather than currentUrl, so navigation inside the page is discarded;
		// initialUrl is assigned only when arguments are present.
		webView.loadUrl(initialUrl);
	}
	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container,
							   Bundle savedInstanceState) {
		// The view is inflated once and reused, and it is detached from any previous parent before
		// being returned again.
		if (cachedView != null) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
		} else {
			cachedView = inflater.inflate(R.layout.fragment_title_browser, null);
		}
		return cachedView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			currentUrl = args.getString(URL_KEY);
			pageTitle = args.getString(TITLE_KEY);
			// A null or empty URL argument falls back to the default, which initialUrl then
			// records, so the refresh button returns to it.
			if (StringUtils.isEmpty(currentUrl))
				currentUrl = "http://www.portal.example/";
			initialUrl = currentUrl;
			if (StringUtils.isEmpty(pageTitle)) {
				pageTitle = getString(R.string.app_name);
			}
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		emptyLayout.setOnLayoutClickListener(new BrowseTitleRetryListener(this));
		BrowseTitleWebClient webViewClient = new BrowseTitleWebClient();
		// Uses a plain BaseWebChromeClient with the same interface name and class as
		// BrowseFragment, but without the extra numeric argument.
		BaseWebChromeClient bw = new BaseWebChromeClient( "AJI",
				CommonAJI.class);
		LswbWebView.setupSettings(webView, webViewClient, bw);

		webView.loadUrl(currentUrl);
	}

	protected void onPageLoading(WebView view, String url) {
		KJLoger.debug("loading!url:" + url);
		emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
		hasError = false;
	}

	protected void onPageLoadFinished(WebView view, String url) {
		KJLoger.debug("finished!url:" + url);
		// Pages with non-web schemes never overwrite currentUrl.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			currentUrl = url;
		}
		if (!pageFinished) {
			if (!hasError)
				pageFinished = true;
		}
		// A finish that follows onPageError leaves the network error layout in place.
		if (!hasError)
			emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
	}

	protected void onPageError(WebView view, int errorCode,
							   String description, String failingUrl) {
		KJLoger.debug("error! url:" + failingUrl + " errCode:" + errorCode
				+ " errDescr=" + description);
		hasError = true;
		emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
	}

	@Override
	public void onResume() {
		super.onResume();
		LswbWebView.resume(webView);
	}

	@Override
	public void onPause() {
		super.onPause();
		LswbWebView.pause(webView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LswbWebView.destroyView(webView);
	}

	private class BrowseTitleWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each intercepted navigation shows the loading state and clears hasError; the default
			// return of false then lets the WebView load the URL itself.
			onPageLoading(view, url);
			if (url.startsWith("http://") || url.startsWith("https://")) {
				currentUrl = url;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			onPageLoadFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			onPageError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			super.onReceivedSslError(view, handler, error);
			// Before the first clean load, an SSL error shows the network error layout;
			// afterwards, the request is cancelled and the page is left as it is.
			if(!pageFinished) {
				emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
				hasError = true;
			}
			else
				handler.cancel();
		}
	}
}
