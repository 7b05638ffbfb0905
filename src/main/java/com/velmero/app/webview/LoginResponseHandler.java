/*
 * Completes a page's login request through its JsCallback. A User with code 0 is saved in
 * AppContext and passed to the page as a WebUser. A non-zero code or a request failure is passed
 * as a NetBean holding the code and message.
 */
package com.velmero.app.webview;

import com.velmero.app.AppContext;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.User;
import com.velmero.app.bean.WebUser;
import com.velmero.app.ui.activity.MyActivity;
import com.velmero.app.utils.JsonResponseHandler;

/**
 * Login requested by a page: saves the user on success and reports the outcome to the page.
 */
class LoginResponseHandler extends JsonResponseHandler {
	private final JsCallback callback;

	LoginResponseHandler(MyActivity activity, Class clazz, JsCallback callback) {
		super(activity, clazz);
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		User user = (User) result;
		if (user.getCode() == 0) {
			// Saved before the callback runs, so the page is answered only after the app holds the
			// new login.
			AppContext.getInstance().saveLoginUser(user.getInfo());
			callback.invoke(new WebUser(user.getInfo()));
		} else {
			// The server's code and message go back as they are, so the page can tell a rejected
			// login from a network failure.
			callback.invoke(new NetBean(user.getCode(), user.getMsg()));
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		callback.invoke(new NetBean(errorNo, strMsg));
	}
}
