/*
 * Covers registration started from the login screen, and the ways registration is refused. The
 * first test opens LoginActivity with a FUNCTION callback and checks the SMS code countdown, that
 * the new user ends up logged in, and that register's OK result, handed back to login, makes login
 * finish with OK as well. The second test walks the local field checks in order, then a wrong code
 * and an already registered mobile, and confirms that no user is stored and nobody is logged in.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velmero.app.AppContext;
import com.velmero.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

public class RegisterTest extends AppTest {

	/**
	 * Sets all five inputs and presses save; the registration checks run on the values typed here.
	 */
	static void fill(RegisterActivity reg, String mobile, String code, String nick, String pwd, String pwd2) {
		reg.mobileInput.setText(mobile);
		reg.codeInput.setText(code);
		reg.nicknameInput.setText(nick);
		reg.passwordInput.setText(pwd);
		reg.passwordConfirmInput.setText(pwd2);
		reg.saveButton.performClick();
	}

	@Test
	public void registerSendsCodeCountsDownLogsInAndReturns() {
		// The callback extras decide what login does with a result; with these extras, register's
		// OK result finishes login with OK.
		Intent asked = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra(LoginActivity.CALLBACK_TYPE_KEY, "FUNCTION").putExtra(LoginActivity.CALLBACK_CODE_KEY, 6);
		LoginActivity login = start(LoginActivity.class, asked);
		login.registerButton.performClick();
		// The register page is started from the exact intent that login fired, so the same intent
		// can later be answered through receiveResult.
		Intent regIntent = nextStarted();
		RegisterActivity reg = start(RegisterActivity.class, regIntent);

		reg.mobileInput.setText("13900000009");
		reg.sendCodeButton.performClick();
		waitFor("the code sent", () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		// One second after the send, the button reads 59 seconds, so the countdown starts at 60. A
		// click during the countdown sends nothing: after 60000 ms the label is back and exactly
		// one SMS request is recorded.
		idle(1000);
		assertEquals("等待59秒", reg.sendCodeButton.getText().toString());
		reg.sendCodeButton.performClick();
		idle(60000);
		assertEquals("发送验证码", reg.sendCodeButton.getText().toString());
		assertEquals(1, store().calls("user/get_sms_code").size());

		// The valid code is read back from the store for this mobile.
		fill(reg, "13900000009", store().smsCode("13900000009"), "新用户", "abc123", "abc123");
		waitFor("registered", () -> "用户注册成功".equals(ShadowToast.getTextOfLatestToast()));
		// Advances past the success toast; by then the page is finishing with RESULT_OK and the
		// new user is logged in.
		idle(1000);
		assertTrue(reg.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals(store().user("13900000009").get("user_id").getAsString(), AppContext.getInstance().getLoginUserId());
		assertEquals("新用户", AppContext.getInstance().getLoginUser().getNick_name());
		assertTrue(ApiServer.overTls("user/register"));

		// Robolectric does not deliver activity results by itself, so register's OK is fed back to
		// login by hand.
		shadowOf(login).receiveResult(regIntent, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void emptyFieldsDifferentPasswordsWrongCodeAndTakenMobileAreRefused() {
		RegisterActivity reg = start(RegisterActivity.class);
		// Sending a code with no mobile only sets the mobile error.
		reg.sendCodeButton.performClick();
		assertEquals("请输入手机号", reg.mobileInput.getError().toString());
		// Each fill adds one more field, so the error moves forward; a password mismatch is
		// reported on the password field, not on the confirm field.
		fill(reg, "13900000009", "", "", "", "");
		assertEquals("请输入验证码", reg.codeInput.getError().toString());
		fill(reg, "13900000009", "1", "", "", "");
		assertEquals("请输入昵称", reg.nicknameInput.getError().toString());
		fill(reg, "13900000009", "1", "n", "", "");
		assertEquals("请输入密码", reg.passwordInput.getError().toString());
		fill(reg, "13900000009", "1", "n", "abc", "");
		assertEquals("请输入密码确认", reg.passwordConfirmInput.getError().toString());
		fill(reg, "13900000009", "1", "n", "abc", "abd");
		assertEquals("两次密码不一致", reg.passwordInput.getError().toString());
		// None of the locally refused attempts reached either endpoint.
		assertTrue(store().calls("user/register").isEmpty() && store().calls("user/get_sms_code").isEmpty());

		// The server refuses the wrong code. 13800000001 is a mobile the store already holds as a
		// user, so even a valid code for it is refused.
		fill(reg, "13900000009", "000000", "n", "abc", "abc");
		waitFor("the wrong code message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		reg.mobileInput.setText("13800000001");
		reg.sendCodeButton.performClick();
		waitFor("the code sent", () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		fill(reg, "13800000001", store().smsCode("13800000001"), "n", "abc", "abc");
		waitFor("the taken mobile message", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// Neither refused attempt created the user, logged anyone in or closed the page.
		assertNull(store().user("13900000009"));
		assertFalse(AppContext.getInstance().isLoggedIn());
		assertFalse(reg.isFinishing());
	}
}
