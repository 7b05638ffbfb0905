/*
 * Receives ShareSDK share results for ShareDialog. The completion, error and cancel callbacks all
 * have empty bodies, so a share outcome triggers no action in the dialog.
 */
package com.velmero.app.ui.dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final ShareDialog shareDialog;

    ShareActionListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
