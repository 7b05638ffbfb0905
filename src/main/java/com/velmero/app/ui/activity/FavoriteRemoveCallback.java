/*
 * Handles the response to removing the current news item from favorites in NewsActivity. Codes 0
 * and 1023 both deselect starButton and show the removal toast, whereas the add path stays silent
 * for its second code. Any other code shows the server's message. onFinish hides the empty layout
 * and posts ClearRemoveFlagRunnable, which resets busy.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class FavoriteRemoveCallback extends JsonResponseHandler {
        final NewsActivity activity;

        FavoriteRemoveCallback(NewsActivity activity, Activity context, Class<NetBean> cls) {
            super(context, cls);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object response) {
            handleResult((NetBean)response);
        }

        public void handleResult(NetBean result) {
            // For example, code 1023 deselects the star and shows the toast, while code 5 shows
            // the server's message and leaves the star selected.
            if (result.getCode() != 0 && result.getCode() != 1023) {
                ViewInject.toast(result.getMsg());
            } else {
                activity.starButton.setSelected(false);
                ViewInject.toast("已取消收藏");
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            ViewInject.toast("取消收藏失败,请重试!");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
            // busy stays set for 1500 ms after the request ends, whatever the result.
            activity.handler.postDelayed(new ClearRemoveFlagRunnable(this), 1500L);
        }
    }
