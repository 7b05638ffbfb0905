/*
 * Shows one web page in an LswbWebView, configured by fragment arguments for URL, title, and
 * whether the share button, back button and pull-to-refresh appear. onCreate reads the arguments,
 * and initView wires the widgets and loads currentUrl. The inner WebViewClient forwards
 * navigation, finish and error events to three hooks that drive the EmptyLayout. The flags
 * hasError and pageFinished are shared by those hooks: hasError is cleared on each intercepted
 * navigation and set by errors, while pageFinished latches after the first error-free finish and
 * decides how SSL errors are handled.
 */
package com.velmero.app.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmero.app.R;
import com.velmero.app.webview.CommonAJI;
import com.velmero.app.webview.LswbWebView;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

public class BrowseFragment extends BaseFragment {
	public static final String URL_KEY = "browser_url";
	public static final String TITLE_KEY = "browser_title";
	public static final String HIDE_SHARE_KEY = "hide_share_btn";
	public static final String HIDE_BACK_KEY = "hide_back_btn";
	public static final String DISABLE_PULL_REFRESH_KEY = "disable_pull_down_refresh";
	@BindView(id = R.id.browser_webview)
	protected LswbWebView webView;
	@BindView(id = R.id.browser_swipe)
	SwipeRefreshLayout swipeRefresh;
	@BindView(id = R.id.browser_emptylayout)
	EmptyLayout emptyLayout;
	@BindView(id = R.id.fab_share)
	private FloatingActionButton shareButton;
	@BindView(id = R.id.fab_back)
	private FloatingActionButton backButton;
	boolean refreshing = false;
	private String initialUrl = null;
	/**
	 * Used when no arguments arrive or the URL argument is empty, and later replaced by the last
	 * http or https page seen.
	 */
	String currentUrl = "http://www.portal.example/";
	private String pageTitle = null;
	private View cachedView = null;

	/** 加载是否出错 */
	boolean hasError = false;
	/** 页面是否加载完毕 */
	boolean pageFinished = false;

	private boolean hideShareButton = false;
	private boolean hideBackButton = false;
	private boolean disablePullRefresh = false;

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and then reused; on a later onCreateView it is first detached
		// from its old parent, because a View that already has a parent cannot be added to another
		// container.
		if (cachedView != null) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
		} else {
			cachedView = inflater.inflate(R.layout.fragment_browser, null);
		}
		return cachedView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments every field keeps its default, so initialUrl and pageTitle stay null
		// and the default URL is loaded.
		if (args != null) {
			currentUrl = args.getString(URL_KEY);
			pageTitle = args.getString(TITLE_KEY);
			hideBackButton = args.getBoolean(HIDE_BACK_KEY, false);
			hideShareButton = args.getBoolean(HIDE_SHARE_KEY, false);
			disablePullRefresh = args.getBoolean(DISABLE_PULL_REFRESH_KEY,
					false);
			// A null URL and an empty string both fall back to the default URL, and initialUrl is
			// taken after that substitution.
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

		// With refresh disabled, the SwipeRefreshLayout gets no colors and no listener at all.
		if (disablePullRefresh) {
			swipeRefresh.setEnabled(false);
		} else {
			swipeRefresh.setColorScheme(R.color.holo_blue_bright,
					R.color.holo_green_light, R.color.holo_orange_light,
					R.color.holo_red_light);
			swipeRefresh
					.setOnRefreshListener(new BrowseFragmentRefreshListener(this));
		}
		if (hideShareButton)
			shareButton.setVisibility(View.GONE);
		else
			shareButton.setOnClickListener(new BrowseShareClickListener(this));

		if (hideBackButton)
			backButton.setVisibility(View.GONE);
		else
			backButton.setOnClickListener(new BrowseBackClickListener(this));
		emptyLayout.setOnLayoutClickListener(new BrowseRetryListener(this));
		BrowseWebClient webViewClient = new BrowseWebClient();
		BrowseWebChromeClient bw = new BrowseWebChromeClient(this, "AJI",
				CommonAJI.class, 80);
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
		if (url.startsWith("http://") || url.startsWith("https://")) {
			currentUrl = url;
		}
		// pageFinished is set at most once and is not cleared here, so after the first clean load
		// it stays true for all later pages.
		if (!pageFinished) {
			if (!hasError)
				pageFinished = true;
		}
		// If onPageError ran during this load, the error layout it set stays visible.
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

	private class BrowseWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			onPageLoading(view, url);
			if (url.startsWith("http://") || url.startsWith("https://")) {
				currentUrl = url;
			}
			// The default WebViewClient returns false here, so the WebView itself goes on to load
			// the URL.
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
			// Before the first clean load, an SSL error shows the network error layout and marks
			// the load as failed; after that load, the request is cancelled and the current page
			// stays in place.
			if(!pageFinished) {
				emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
				hasError = true;
			}
			else
				handler.cancel();
		}
	}
}
