/*
 * Handles the password-change response for PasswordActivity. On code 0 it shows a success toast
 * and schedules FinishPasswordRunnable on the activity's handler. Any other code shows the
 * server's message and leaves the screen open. A network failure shows a retry toast.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import org.kymjs.kjframe.ui.ViewInject;

class PasswordChangeCallback extends JsonResponseHandler {
        final PasswordActivity activity;

        PasswordChangeCallback(PasswordActivity activity, Activity context, Class<NetBean> cls) {
            super(context, cls);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object response) {
            handleResult((NetBean)response);
        }

        public void handleResult(NetBean result) {
            // The progress bar is hidden first, so it disappears whichever code the server
            // returns.
            activity.progressBar.setVisibility(View.GONE);
            if (result.getCode() != 0) {
                ViewInject.toast(result.getMsg());
            } else {
                ViewInject.toast("密码修改成功");
                // The activity closes after delayMillis, giving the success toast time to be
                // seen.
                activity.handler.postDelayed(new FinishPasswordRunnable(this), PasswordActivity.delayMillis);
            }
        }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        ViewInject.toast("网络不给力，请重试");
        // It is hidden on failure too, because no onFinish override here does it for both paths.
        activity.progressBar.setVisibility(View.GONE);
    }
    }
