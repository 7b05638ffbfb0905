/*
 * Moves a WebView's HTML5 fullscreen content into a separate frame and switches the hosting
 * activity to landscape fullscreen, then reverses this when the page leaves fullscreen. The
 * WebView is not passed in; it is captured from the first onProgressChanged or onJsPrompt call,
 * and onShowCustomView does nothing until one of those has run. The stored callback marks that
 * fullscreen is active, and onHideCustomView clears it before restoring the views. The WebView's
 * context must be a MyActivity, and its parent must contain R.id.frame_video_surface.
 */
package com.velmero.app.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velmero.app.R;
import com.velmero.app.ui.activity.MyActivity;

import org.kymjs.kjframe.ui.ViewInject;

public class FullscreenChromeClient extends BaseWebChromeClient {
   
    /**
     * Set only at the end of a successful onShowCustomView and cleared again in onHideCustomView
     * or on a repeated show request.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private ViewGroup parentView = null;
    private FrameLayout videoContainer = null;
    private View customView = null;

    /**
     * Stays null until a progress or prompt callback arrives, so fullscreen requests before then
     * are ignored.
     */
    private WebView webView;

    public FullscreenChromeClient(String injectedName, Class injectedCls) {
        super(injectedName, injectedCls);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        // The message is also shown as a toast; the base class still decides how the alert is
        // answered.
        ViewInject.toast(message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webView == null) {
            webView = view;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        if (webView == null) {
            webView = view;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A show request while one is already active only releases the stored callback and
        // returns; the new view is not displayed.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            return;
        }

        if (webView != null) {
            customView = view;
            // The cast throws ClassCastException unless the WebView was created with a MyActivity
            // context.
            MyActivity activity = (MyActivity) webView.getContext();

            parentView = (ViewGroup) webView.getParent();

            // The container is looked up under the WebView's parent, so the layout must place it
            // there.
            videoContainer = (FrameLayout) parentView.findViewById(R.id.frame_video_surface);

            webView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            videoContainer.addView(view);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            enterFullScreen();
            // Stored last, so the callback exists only once the view switch has fully happened.
            customViewCallback = callback;
        }
    }

    private void enterFullScreen() {
        Activity activity = (MyActivity) webView.getContext();
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullScreen() {
        MyActivity activity = (MyActivity) webView.getContext();
        WindowManager.LayoutParams attrs = activity.getWindow()
                .getAttributes();
        // Removes the fullscreen bit directly on the window attributes, then also clears
        // FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onHideCustomView() {
        // The page's callback is notified first, even when the view restore below is skipped.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        // A missing or already GONE container means nothing was shown through this client, or it
        // was already hidden.
        if (webView == null
                || videoContainer == null
                || videoContainer.getVisibility() == View.GONE) {
            return;
        }
        MyActivity activity = (MyActivity) webView.getContext();

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView != null) {
            videoContainer.removeView(customView);
        }
        
        videoContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        exitFullScreen();
    }
}
