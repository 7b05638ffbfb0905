/*
 * Handles the response to adding the current news item to favorites in NewsActivity. Codes 0 and
 * 1013 both mark starButton selected, but only code 0 shows the success toast. Any other code
 * shows the server's message. onFinish hides the empty layout and posts ClearFlagRunnable, which
 * resets busy.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class FavoriteAddCallback extends JsonResponseHandler {
        final NewsActivity activity;

        FavoriteAddCallback(NewsActivity activity, Activity context, Class<NetBean> cls) {
            super(context, cls);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object response) {
            handleResult((NetBean)response);
        }

        public void handleResult(NetBean result) {
            // For example, code 1013 selects the star with no toast, while code 5 shows the
            // server's message and leaves the star unchanged.
            if (result.getCode() != 0 && result.getCode() != 1013) {
                ViewInject.toast(result.getMsg());
            } else {
                activity.starButton.setSelected(true);
                if (result.getCode() == 0) {
                    ViewInject.toast("收藏新闻成功");
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            ViewInject.toast("收藏新闻失败,请重试!");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
            // busy is cleared 1500 ms later, not at once, so it stays set for that long after
            // every request.
            activity.handler.postDelayed(new ClearFlagRunnable(this), 1500L);
        }
    }
