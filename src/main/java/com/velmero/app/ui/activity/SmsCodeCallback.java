/*
 * Handles the response to requesting an SMS code in RegisterActivity. A nonzero code or a network
 * failure clears codeSending and shows a message. On code 0, countdownMillis is set to 60000 and
 * countdownRunnable is first posted INTERVAL_MILLIS later. From then on SmsCountdownRunnable
 * reposts itself.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import org.kymjs.kjframe.ui.ViewInject;

class SmsCodeCallback extends JsonResponseHandler {
        final RegisterActivity activity;

        SmsCodeCallback(RegisterActivity activity, Activity context, Class<NetBean> cls) {
            super(context, cls);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object response) {
            handleResult((NetBean)response);
        }

        public void handleResult(NetBean result) {
            if (result.getCode() != 0) {
                activity.codeSending = false;
                ViewInject.toast(result.getMsg());
            } else {
                ViewInject.toast("发送验证码成功");
                activity.countdownMillis = 60000;
                activity.handler.postDelayed(activity.countdownRunnable, RegisterActivity.INTERVAL_MILLIS);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            activity.codeSending = false;
            // The failure shows the message passed in, not a fixed text as the other callbacks do.
            ViewInject.toast(strMsg);
        }
    }
