/*
 * Binds a sign-in TextView to the user's daily sign-in state. A logged-out user gets a click that
 * opens login, and no request is sent. A logged-in user gets a click that posts the sign request,
 * and a status request goes out at once to mark the button as signed if needed. Both requests
 * carry only the logged-in user's id. Either success switches the view to a disabled "signed"
 * state.
 */
package com.velmero.app.utils;

import android.view.View;
import android.widget.TextView;

import com.velmero.app.AppConstants;
import com.velmero.app.AppContext;
import com.velmero.app.bean.NetBean;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.widget.ScoreToast;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 积分签到按钮：未登录时打开登录，已登录时查询签到状态，点击签到
 */
public class SignHelper {

    /**
     * 签到状态，status 为 1 表示今天已签到
     */
    static class SignStatus extends NetBean {
        private int status;
    }

    public static void bindUserSign(final BaseActivity activity, final TextView signView) {
        // Reset first, so a reused view that showed "signed" is clickable again until the status
        // is known.
        signView.setText("签到");
        signView.setEnabled(true);
        if (!AppContext.getInstance().isLoggedIn()) {
            signView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openLogin(activity, 6);
                }
            });
            // Returns before any request, so no user id is needed while logged out.
            return;
        }
        // The click is wired before the status reply arrives, so a tap in the meantime still sends
        // the sign request.
        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign(activity, signView);
            }
        });
        activity.getHttp().post(AppConstants.SIGN_STATUS_URL, userParams(),
                new JsonResponseHandler(activity, SignStatus.class) {
                    @Override
                    public void onSuccess(Object t) {
                        // Only code 0 with status 1 marks the view signed. Any other reply, or a
                        // failure (no onFailure override here), leaves the button as reset above.
                        if (((SignStatus) t).getCode() == 0 && ((SignStatus) t).status == 1) {
                            showSigned(signView);
                        }
                    }
                });
    }

    static void sign(BaseActivity activity, final TextView signView) {
        activity.getHttp().post(AppConstants.SIGN_URL, userParams(),
                new JsonResponseHandler(activity, NetBean.class) {
                    @Override
                    public void onSuccess(Object t) {
                        NetBean bean = (NetBean) t;
                        if (bean.getCode() == 0) {
                            // A positive score gets the score toast, e.g. 5 shows "签到 +5积分". Zero
                            // or less shows the server message instead.
                            if (bean.getScore() > 0) {
                                ScoreToast.show("签到", bean.getScore());
                            } else {
                                ViewInject.toast(bean.getMsg());
                            }
                            // Marked signed on code 0 whatever the score.
                            showSigned(signView);
                        } else {
                            // A non-zero code leaves the button enabled for another try.
                            ViewInject.toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        ViewInject.toast("签到失败,请重试!");
                    }
                });
    }

    private static HttpParams userParams() {
        HttpParams params = new HttpParams();
        // Read at each request, so the id is that of the user logged in at that moment.
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        return params;
    }

    static void showSigned(TextView signView) {
        // Disabling blocks further sign clicks until bindUserSign resets the view.
        signView.setText("已签到");
        signView.setEnabled(false);
    }
}
