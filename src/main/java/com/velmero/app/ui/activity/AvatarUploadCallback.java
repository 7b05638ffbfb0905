/*
 * Handles the avatar upload response for MemberActivity and drives its progress display. A zero
 * code shows a success message, stores the new image URL in the saved login user and displays it,
 * then dismisses progress after DEFAULT_DELAY through AvatarFinishTask. A non-zero code dismisses
 * at once and toasts the server message. A transport failure shows its text in the progress
 * display and dismisses it later through AvatarFailTask.
 */
package com.velmero.app.ui.activity;

import android.app.Activity;

import com.velmero.app.AppContext;
import com.velmero.app.bean.LoginUser;
import com.velmero.app.bean.UserProtrait;
import com.velmero.app.utils.JsonResponseHandler;

import org.kymjs.kjframe.ui.ViewInject;

class AvatarUploadCallback extends JsonResponseHandler {

	final MemberActivity activity;

	AvatarUploadCallback(final MemberActivity activity, Activity aty, java.lang.Class<?> clazz) {
		super(aty, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		UserProtrait protrait = (UserProtrait) result;
		handleAvatarResult(protrait);
	}

	public void handleAvatarResult(UserProtrait protrait) {
		if (protrait.getCode() == 0) {
			activity.updateProgressMessage("头像上传成功");
			LoginUser loginUser = AppContext.getInstance().getLoginUser();
			// The URL is set on the cached user before saveLoginUser, so the persisted copy
			// carries the new image.
			loginUser.setHead_img(protrait.getUrl());
			AppContext.getInstance().saveLoginUser(loginUser);
			activity.imageLoader.display(activity.userHead, protrait.getUrl());
			activity.handler.postDelayed(new AvatarFinishTask(this), MemberActivity.DEFAULT_DELAY);
		} else {
			activity.dismissProgress();
			ViewInject.toast(protrait.getMsg());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		activity.updateProgressMessage(strMsg);
		activity.handler.postDelayed(new AvatarFailTask(this), MemberActivity.DEFAULT_DELAY);
	}

}
