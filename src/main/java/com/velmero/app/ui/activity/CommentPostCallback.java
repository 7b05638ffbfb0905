/*
 * Handles the response to posting a comment from NewsActivity. On code 0 it clears the input,
 * shows either a score toast or a plain success toast, and calls updateCommentEvent in the page
 * loaded in the web view. Any other code shows the server's message and keeps the typed text.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.ScoreToast;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class CommentPostCallback extends JsonResponseHandler {
        final NewsActivity activity;
        final EditText input;

        CommentPostCallback(NewsActivity activity, Activity context, Class<NetBean> cls, EditText input) {
            super(context, cls);
            this.activity = activity;
            this.input = input;
        }

        @Override
        public void onSuccess(Object response) {
            // The cast relies on the handler having been built with NetBean as its response class,
            // which the constructor's parameter type enforces.
            handleCommentResult((NetBean)response);
        }

        public void handleCommentResult(NetBean result) {
            if (result.getCode() != 0) {
                ViewInject.toast(result.getMsg());
            } else {
                input.setText("");
                // A positive score chooses the score toast, while zero or a negative value falls
                // back to the plain success toast.
                if (result.getScore() > 0) {
                    ScoreToast.show("发表评论", result.getScore());
                } else {
                    ViewInject.toast("评论成功");
                }
                // The page is updated through a JavaScript call instead of being reloaded.
                activity.webView.loadUrl("javascript:AJI.updateCommentEvent()");
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            ViewInject.toast("发表评论失败,请重试!");
        }

        /**
         * Runs after both success and failure, so the error layout is always set to TYPE_HIDDEN when
         * the request ends.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
        }
    }
