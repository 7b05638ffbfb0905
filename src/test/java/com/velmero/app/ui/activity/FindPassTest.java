/*
 * Tests the password reset form. One path goes from the login screen to the form, sends a code,
 * watches the countdown and resets the password, then logs in with the new one. The other checks
 * that each local validation stops a bad submit and that the server rejects a wrong code. fill
 * sets all four fields and presses save, so each call is one submit attempt.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velmero.app.AppContext;
import com.velmero.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

public class FindPassTest extends AppTest {

	static void fill(FindPassActivity find, String mobile, String code, String pwd, String pwd2) {
		find.mobileEdit.setText(mobile);
		find.codeEdit.setText(code);
		find.passwordEdit.setText(pwd);
		find.confirmEdit.setText(pwd2);
		find.saveButton.performClick();
	}

	/**
	 * Opens login with a FUNCTION callback and code 6, the same callback code the member screen's
	 * sign button sends.
	 */
	static LoginActivity login() {
		return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra(LoginActivity.CALLBACK_TYPE_KEY, "FUNCTION").putExtra(LoginActivity.CALLBACK_CODE_KEY, 6));
	}

	@Test
	public void resetPasswordThenTheNewPasswordLogsIn() {
		LoginActivity login = login();
		login.findPassView.performClick();
		FindPassActivity find = follow(FindPassActivity.class);
		find.mobileEdit.setText("13800000001");
		find.sendCodeView.performClick();
		waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// One second after a code is sent, the button shows a 59-second wait.
		idle(1000);
		assertEquals("等待59秒", find.sendCodeView.getText().toString());

		// The code is read back from the store, so the reset uses the one the server issued.
		fill(find, "13800000001", store().smsCode("13800000001"), "newpass", "newpass");
		waitFor("the reset", () -> "新密码设置成功，请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
		idle(500);
		assertTrue(find.isFinishing());
		assertEquals("newpass", store().user("13800000001").get("password").getAsString());
		assertTrue(ApiServer.overTls("user/reset_password"));

		// The first login screen is still open, so it is reused to log in with the new password as
		// user 10001.
		LoginTest.fill(login, "13800000001", "newpass");
		waitFor("the login", login::isFinishing);
		assertEquals("10001", AppContext.getInstance().getLoginUserId());
	}

	@Test
	public void emptyFieldsDifferentPasswordsAndWrongCodeAreRefused() {
		FindPassActivity find = start(FindPassActivity.class);
		// The checks run in field order. Each fill stops at the first empty or bad field, which
		// gets the error, and no code or reset request goes out.
		find.sendCodeView.performClick();
		assertEquals("请输入手机号", find.mobileEdit.getError().toString());
		fill(find, "13800000001", "", "", "");
		assertEquals("请输入验证码", find.codeEdit.getError().toString());
		fill(find, "13800000001", "1", "", "");
		assertEquals("请输入密码", find.passwordEdit.getError().toString());
		fill(find, "13800000001", "1", "a", "");
		assertEquals("请输入密码确认", find.confirmEdit.getError().toString());
		fill(find, "13800000001", "1", "a", "b");
		// When the two passwords differ, the error goes on the password field, not on the confirm
		// field.
		assertEquals("两次密码不一致", find.passwordEdit.getError().toString());
		assertTrue(store().calls("user/reset_password").isEmpty() && store().calls("user/get_sms_code").isEmpty());

		// A wrong code passes the local checks, but the server refuses it. The stored password
		// stays the seeded 123456 and the form stays open.
		fill(find, "13800000001", "000000", "a", "a");
		waitFor("the wrong code message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", store().user("13800000001").get("password").getAsString());
		assertFalse(find.isFinishing());
	}
}
