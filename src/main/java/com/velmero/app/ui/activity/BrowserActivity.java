/*
 * In-app web browser. initData reads the target URL and title from the Intent, falling back to the
 * site home and the app name. initViews installs a WebViewClient and a chrome client and loads the
 * page. The callbacks drive an EmptyLayout through loading, hidden and network-error states, using
 * two shared flags: hasError and pageLoaded. Lifecycle events and the back key are forwarded to
 * the web view so it can pause, resume, release and step back through its own history.
 */
package com.velmero.app.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.webview.BaseWebChromeClient;
import com.velmero.app.webview.CommonAJI;
import com.velmero.app.webview.FullscreenChromeClient;
import com.velmero.app.webview.JsCallback;
import com.velmero.app.webview.LswbWebView;
import com.velmero.app.webview.NetBeanProvider;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * APP内置浏览器
 *
 */
public class BrowserActivity extends SimpleBackActivity implements NetBeanProvider {
    /**
     * Intent extra keys read by initData; BaseActivity.openUrl fills both.
     */
    public static final String EXTRA_URL = "browser_url";
    public static final String EXTRA_TITLE = "browser_title";
    /**
     * Tracks the latest http or https address loaded, starting from the site home.
     */
    String url = "http://m.newsportal.example/";

    @BindView(id = R.id.browser_webview)
    protected LswbWebView webView;

    @BindView(id = R.id.browser_empty_layout)
    EmptyLayout emptyLayout;


    private String title = null;

    /**
     * True from a load error until the next navigation starts. While true, the error layout stays
     * visible and the back key skips web history.
     */
    boolean hasError = false;

    /**
     * Becomes true at the first error-free page finish. Before that, SSL errors show the error
     * layout.
     */
    boolean pageLoaded = false;

    private JsCallback pageJsCallback = null;

    /**
     * Storing the callback in the base class as well lets onActivityResult invoke it when login or
     * member screens return.
     */
    @Override
    public void setJsCallback(JsCallback jsCallback) {
        super.setJsCallback(jsCallback);
        this.pageJsCallback = jsCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(false);
    }

    /**
     * If there is no Intent, the field defaults stay: the home URL and a null title.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
            if (StringUtils.isEmpty(url)) {
                url = "http://m.newsportal.example/";
            }
            if (StringUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        emptyLayout.setOnLayoutClickListener(new BrowserReloadListener(this));
        WebClient webClient = new WebClient();
        BaseWebChromeClient chromeClient = new ProgressChromeClient("AJI", CommonAJI.class);
        LswbWebView.setupSettings(webView, webClient, chromeClient);
        webView.loadUrl(url);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_browser);
    }

    @Override
    protected void applyTitle(TextView tvTitle) {
        tvTitle.setText(title);
    }

    protected void onPageLoading(WebView view, String url) {
        KJLoger.debug("loading!url:" + url);
        emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        hasError = false;
    }

    /**
     * Only http and https addresses replace url, so about:blank or data: pages never overwrite it.
     * The error layout is hidden only when no error was recorded since loading began.
     */
    protected void onPageLoaded(WebView view, String url) {
        KJLoger.debug("finished!url:" + url);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            this.url = url;
        }
        if (!pageLoaded && !hasError) {
            //首次onPageFinished
            pageLoaded = true;
        }
        if (!hasError) {
            emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
        }
    }

    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        KJLoger.debug("error! url:" + failingUrl + " errCode:" + errorCode + " errDescr=" + description);
        hasError = true;
        emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
    }

    @Override
    public NetBean getNetBean() {
        return new NetBean();
    }


    private class WebClient extends WebViewClient {

        /**
         * Returning the default result lets the WebView load the link itself, after the loading
         * state is shown and http and https addresses are recorded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            onPageLoading(view, url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                BrowserActivity.this.url = url;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoaded(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onLoadError(view, errorCode, description, failingUrl);
        }

        /**
         * Before the first good page, an SSL error shows the network-error layout and sets
         * hasError. After that, the request is cancelled without changing the layout.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            //处理ssl证书
            if (!pageLoaded) {
                //首次发生ssl错误
                emptyLayout.setErrorType(EmptyLayout.TYPE_NETWORK_ERROR);
                hasError = true;
            } else {
                handler.cancel();
            }
        }
    }

    private class ProgressChromeClient extends FullscreenChromeClient {

        public ProgressChromeClient(String interfaceName, Class injectedCls) {
            super(interfaceName, injectedCls);
        }

        /**
         * The loading layout is hidden once progress passes 60 and no error is set: 61 hides it,
         * 60 does not.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress > 60) {
                if (!hasError) {
                    emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LswbWebView.resume(webView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LswbWebView.pause(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LswbWebView.destroyView(webView);
    }


    /**
     * Back steps through web history only when no error is shown and history exists. Otherwise the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && !hasError && webView.canGoBack()) {
            webView.goBack();
            rtn = true;
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }

    /**
     * add webview topmargin according to titlebar visibility
     */
    public void setTopMargin(boolean fullScreen) {
        // Both branches assume the web view's layout params are MarginLayoutParams. The title bar
        // height is truncated to whole pixels.
        if (fullScreen) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            mlp.topMargin = 0;
            webView.setLayoutParams(mlp);
        } else {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            mlp.topMargin = (int) getResources().getDimension(R.dimen.titlebar_height);
            webView.setLayoutParams(mlp);
        }
    }

}
