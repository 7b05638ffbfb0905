/*
 * Handles the comment submission response. On code 0 it clears the input, shows a score toast when
 * points were awarded or a plain toast otherwise, then reloads the comment list. Other codes toast
 * the server message and keep the typed text, and transport failures show a fixed retry toast.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.ScoreToast;

import org.kymjs.kjframe.ui.ViewInject;

class CommentSubmitCallback extends JsonResponseHandler {

	final CommentActivity activity;
	final EditText text;

	CommentSubmitCallback(CommentActivity activity, Activity context, java.lang.Class<?> clazz,
			EditText text) {
		super(context, clazz);
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onSuccess(Object result) {
		NetBean bean = (NetBean) result;
		handleCommentResult(bean);
	}

	public void handleCommentResult(NetBean bean) {
		if (bean.getCode() == 0) {
			text.setText("");
			if (bean.getScore() > 0) {
				ScoreToast.show("发表评论", bean.getScore());
			} else {
				ViewInject.toast("评论成功");
			}
			activity.listFragment.reloadAdapter();
			activity.listFragment.loadPage();
		} else {
			ViewInject.toast(bean.getMsg());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		ViewInject.toast("发表评论失败,请重试!");
	}

}
