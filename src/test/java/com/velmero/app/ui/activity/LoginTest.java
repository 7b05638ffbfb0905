/*
 * Tests the login screen in each way it is opened. Opened for a target page, it starts that page
 * after logging in. Opened for a result, it returns RESULT_OK and starts nothing. Empty fields, a
 * wrong password and a failing backend all leave the user logged out with the screen still open.
 * fill enters both fields and presses login.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velmero.app.AppContext;
import com.velmero.app.AppTest;
import com.velmero.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

public class LoginTest extends AppTest {

	static void fill(LoginActivity login, String user, String password) {
		login.usernameEdit.setText(user);
		login.passwordEdit.setText(password);
		login.loginButton.performClick();
	}

	@Test
	public void loginOpensThePageItWasAskedFor() {
		MemberActivity member = start(MemberActivity.class);
		// Favorites needs a login, so login opens first. After success, login itself starts
		// FavortiteActivity.
		member.findViewById(R.id.tvp_member_favorites).performClick();
		LoginActivity login = follow(LoginActivity.class);
		fill(login, "13800000001", "123456");
		waitFor("login to finish", login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("10001", AppContext.getInstance().getLoginUserId());
		assertTrue(ApiServer.overTls("user/login"));
		assertEquals("测试用户", AppContext.getInstance().getLoginUser().getNick_name());
		assertEquals(FavortiteActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void loginForACallerReturnsOk() {
		MemberActivity member = start(MemberActivity.class);
		// The member card asks for login with a result. The intent is taken from nextStarted and
		// started by hand, so the same intent can be passed back to receiveResult later.
		member.findViewById(R.id.ll_member_card).performClick();
		Intent asked = nextStarted();
		LoginActivity login = start(LoginActivity.class, asked);
		fill(login, "13800000001", "123456");
		waitFor("login to finish", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// No other activity was started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Delivering the result makes the member screen show the logged-in user's nickname.
		shadowOf(member).receiveResult(asked, Activity.RESULT_OK, null);
		assertEquals("测试用户", member.nicknameView.getText().toString());
	}

	@Test
	public void emptyFieldsWrongPasswordAndNetworkFailureAreRefused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra(LoginActivity.CALLBACK_TYPE_KEY, "FUNCTION").putExtra(LoginActivity.CALLBACK_CODE_KEY, 6);
		LoginActivity login = start(LoginActivity.class, intent);
		// Each empty field stops the attempt with an error on that field, so no login request is
		// sent.
		fill(login, "", "");
		assertEquals("请输入手机号", login.usernameEdit.getError().toString());
		fill(login, "13800000001", "");
		assertEquals("请输入密码", login.passwordEdit.getError().toString());
		assertTrue(store().calls("user/login").isEmpty());

		fill(login, "13800000001", "654321");
		waitFor("the server's message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the server refuses the login, the loading bar is hidden again.
		assertEquals(View.GONE, login.loadingBar.getVisibility());
		// With user/login set to fail, the app shows the network toast and stays logged out.
		store().setFailing("user/login", true);
		fill(login, "13800000001", "123456");
		waitFor("the failure toast", () -> "网络不给力，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppContext.getInstance().isLoggedIn());
		assertFalse(login.isFinishing());
	}
}
