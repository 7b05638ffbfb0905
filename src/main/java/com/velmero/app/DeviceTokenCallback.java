/*
 * Receives the Umeng push registration result: on success the device token is written into the app
 * properties and saved back through AppContext; on failure only the code and message are logged.
 */
package com.velmero.app;

import com.umeng.message.RegisterCallback;
import org.kymjs.kjframe.utils.KJLoger;

/**
 * 友盟推送注册结果：保存 device token
 */
class DeviceTokenCallback implements RegisterCallback {
    final AppContext appContext;

    DeviceTokenCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(String deviceToken) {
        AppProperties properties = appContext.getProperties();
        properties.setDeviceToken(deviceToken);
        appContext.saveProperties(properties);
    }

    @Override
    public void onFailure(String code, String msg) {
        KJLoger.debug("push register failure: " + code + "," + msg);
    }
}
