/*
 * Handles the response to posting a comment from NewsActivity. A parsed NetBean goes through
 * handleCommentResult: an error code shows the server's message, while success clears the input
 * field, shows either a score toast or a plain toast, and calls a JavaScript function in the web
 * view. A request failure shows a retry toast, and onFinish hides the status layout.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.ScoreToast;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class NewsCommentCallback extends JsonResponseHandler {

    final NewsActivity activity;
    final EditText commentInput;



    NewsCommentCallback(NewsActivity activity, Activity context, Class jsonTargetClass, EditText commentInput) {
        super(context, jsonTargetClass);
        this.activity = activity;
        this.commentInput = commentInput;
    }

    @Override
    public void onSuccess(Object bean) {
        handleCommentResult((NetBean) bean);
    }

    public void handleCommentResult(NetBean response) {
        if (response.getCode() != 0) {
            ViewInject.toast(response.getMsg());
        } else {
            // The input is cleared only on code 0, so a rejected comment stays in the field for
            // another try.
            commentInput.setText("");
            if(response.getScore() > 0){
                ScoreToast.show("发表评论", response.getScore());
            }else {
                ViewInject.toast("评论成功");
            }
            activity.webView.loadUrl("javascript:AJI.updateCommentEvent()");
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        ViewInject.toast("发表评论失败,请重试!");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
    }
}
