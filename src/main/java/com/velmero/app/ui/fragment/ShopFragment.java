/*
 * Embedded web page screen with floating back and share buttons, pull-to-refresh and an error
 * layout that retries. onCreate reads the URL, title and switches from the arguments. Before
 * loading, initView wires the widgets, installs the clients and sets the URL's user_id to the
 * logged-in user. The inner WebViewClient reports load start, finish and errors, keeping url,
 * hasError and pageFinished current for the retry, share and progress helpers. The web view is
 * resumed, paused and destroyed together with the fragment.
 */
package com.velmero.app.ui.fragment;

import android.net.Uri;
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

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.webview.CommonAJI;
import com.velmero.app.webview.LswbWebView;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

public class ShopFragment extends BaseFragment {
    /**
     * Argument keys read in onCreate.
     */
    public static final String KEY_BROWSER_URL = "browser_url";
    public static final String KEY_BROWSER_TITLE = "browser_title";
    public static final String KEY_HIDE_SHARE_BTN = "hide_share_btn";
    public static final String KEY_HIDE_BACK_BTN = "hide_back_btn";
    public static final String KEY_DISABLE_PULL_DOWN_REFRESH = "disable_pull_down_refresh";
    @BindView(id = R.id.browser_webview)
    protected LswbWebView webView;
    @BindView(id = R.id.browser_emptylayout)
    EmptyLayout emptyLayout;
    @BindView(id = R.id.browser_swipe)
    SwipeRefreshLayout refreshLayout;
    /**
     * While true, ShopWebChromeClient keeps the swipe spinner on, and it clears the flag when
     * progress reaches 100.
     */
    boolean loading = false;
    /**
     * URL from the arguments before any user_id rewrite; initView compares the current URL against
     * it.
     */
    private String originalUrl = null;

    @BindView(id = R.id.fab_back)
    private FloatingActionButton backButton;
    @BindView(id = R.id.fab_share)
    private FloatingActionButton shareButton;

    /**
     * The received url
     */
    String url = "";
    /**
     * The fragment title
     */
    private String title = null;
    /**
     * has load error?
     */
    boolean hasError = false;
    /**
     * page has finished loading flag
     */
    boolean pageFinished = false;
    /**
     * Switches read from the arguments; each defaults to false.
     */
    private boolean hideShareBtn = false;
    private boolean hideBackBtn = false;
    private boolean disablePullDownRefresh = false;

    private View cachedView;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // A view can have only one parent, so the reused view is detached from its old container
        // first.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null)
                parent.removeView(cachedView);
        } else {
            cachedView = inflater.inflate(R.layout.fragment_browser, null);
        }
        return cachedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the defaults stay: url is empty and title is null.
        if (args != null) {
            url = args.getString(KEY_BROWSER_URL);
            title = args.getString(KEY_BROWSER_TITLE);
            hideBackBtn = args.getBoolean(KEY_HIDE_BACK_BTN, false);
            hideShareBtn = args.getBoolean(KEY_HIDE_SHARE_BTN, false);
            disablePullDownRefresh = args.getBoolean(KEY_DISABLE_PULL_DOWN_REFRESH, false);

            // A missing URL becomes empty, so the later equals and replaceAll calls get a non-null
            // string.
            if (StringUtils.isEmpty(url))
                url = "";
            originalUrl = url;

            // Falls back to the app name when no title is given.
            if (StringUtils.isEmpty(title))
                title = getString(R.string.app_name);
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // With refresh disabled, the swipe gesture is off and no refresh listener is set.
        if (disablePullDownRefresh) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light,
                    R.color.holo_orange_light, R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new ShopRefreshListener(this));
        }

        if (hideShareBtn) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setOnClickListener(new ShopShareListener(this));
        }
        if (hideBackBtn) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setOnClickListener(new ShopBackClickListener(this));
        }
        emptyLayout.setOnLayoutClickListener(new ShopRetryListener(this));
        // The inner class below is the view client; the chrome client gets an empty name,
        // CommonAJI and 80 as its injection arguments.
        LswbWebView.setupSettings(webView, new ShopWebViewClient(), new ShopWebChromeClient(this, "",
                CommonAJI.class, 80));
        String userId = AppContext.getInstance().getLoginUserId();
        // originalUrl is null only when the fragment had no arguments.
        String baseUrl = originalUrl != null ? originalUrl : "";
        // The user id is rewritten only for the original URL or a URL on the same host.
        if (url.equals(baseUrl) || isSameHost(url, baseUrl)) {
            url = url.replaceAll("([?]user_id=[^&]*)", "?");
            url = url.replaceAll("([&]user_id=[^&]*)", "");
            if (!StringUtils.isEmpty(userId)) {
                StringBuffer sb = new StringBuffer(url);
                if (url.contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                url = sb.append("user_id=" + userId).toString();
            }
        }
        KJLoger.debug("load url:" + url);
        webView.loadUrl(url);
    }

    /**
     * Hosts are compared ignoring case; a URL without a host, such as an empty string, never
     * matches.
     */
    private static boolean isSameHost(String target, String reference) {
        String host = Uri.parse(target).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(reference).getHost());
    }

    /**
     * Called for each navigation the view client sees: it shows loading and clears any earlier
     * error.
     */
    protected void onLoadStart(WebView view, String url) {
        KJLoger.debug("" + url);
        emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        hasError = false;
    }

    protected void onLoadFinished(WebView view, String url) {
        KJLoger.debug("" + url);
        // Only http and https URLs are kept as the URL that ShopRetryListener reloads.
        if (url.startsWith("http://") || url.startsWith("https://"))
            this.url = url;

        // pageFinished stays false after an error, so a later SSL error still shows the error
        // layout.
        if (!pageFinished && !hasError)
            pageFinished = true;

        // After an error, the error layout stays visible even though the page reports finished.
        if (!hasError)
            emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
    }

    protected void onLoadError(WebView view, int errCode, String errDescr, String failingUrl) {
        KJLoger.debug("error! url:" + failingUrl + " errCode:" + errCode + " errDescr=" + errDescr);

        // Once set, finish events keep the error layout and the share button does nothing.
        hasError = true;
        emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
    }

    private class ShopWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            onLoadStart(view, url);
            if (url.startsWith("http://") || url.startsWith("https://"))
                ShopFragment.this.url = url;
            // Returning the superclass result keeps navigation inside this web view.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ShopFragment.this.onLoadFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            ShopFragment.this.onLoadError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Once a page has finished, an SSL error only cancels that load; before that, it also
            // shows the network-error layout.
            if (pageFinished)
                handler.cancel();
            else {
                emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
                hasError = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed here, paused in onPause and destroyed in onDestroy.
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

}
