// Stand-in for the WeChat open SDK factory, written for this project from its callers.
// WeChat is not installed on this device: nothing registers, nothing is installed or supported.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            // Always false here, whereas the WeChat SDK checks whether WeChat is on the device.
            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean isWXAppSupportAPI() {
                return false;
            }
        };
    }
}
