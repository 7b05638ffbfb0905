/*
 * Checks the change-password screen with the seeded user logged in before each test. fill types
 * all three fields and presses save, so each call is one submission, and setText replaces the
 * earlier values. One test reaches the page from the member center and checks the stored password
 * and that the request went over TLS. The other walks the local checks in order and then lets the
 * server refuse a wrong old password.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velmero.app.AppTest;
import com.velmero.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

public class PasswordTest extends AppTest {

	@Before
	public void logIn() {
		logInSeededUser();
	}

	static void fill(PasswordActivity page, String old, String pwd, String pwd2) {
		page.oldPassword.setText(old);
		page.newPassword.setText(pwd);
		page.newPasswordConfirm.setText(pwd2);
		page.saveButton.performClick();
	}

	@Test
	public void changePasswordFromTheMemberCenter() {
		start(MemberActivity.class).findViewById(R.id.tvp_member_chgpass).performClick();
		PasswordActivity page = follow(PasswordActivity.class);
		fill(page, "123456", "abcdef", "abcdef");
		waitFor("the change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// Advances 1000 ms after the success toast, and by then the page is finishing.
		idle(1000);
		assertTrue(page.isFinishing());
		assertEquals("abcdef", store().user("13800000001").get("password").getAsString());
		assertTrue(ApiServer.overTls("user/change_password"));
	}

	@Test
	public void emptyFieldsDifferentPasswordsAndWrongOldPasswordAreRefused() {
		PasswordActivity page = start(PasswordActivity.class);
		// Each fill supplies one more valid field, so the error lands on the first empty or
		// mismatched field: old, new, confirm, then the mismatch on confirm.
		fill(page, "", "", "");
		assertEquals("请输入原密码", page.oldPassword.getError().toString());
		fill(page, "123456", "", "");
		assertEquals("请输入新密码", page.newPassword.getError().toString());
		fill(page, "123456", "abcdef", "");
		assertEquals("请输入密码确认", page.newPasswordConfirm.getError().toString());
		fill(page, "123456", "abcdef", "abcdeg");
		assertEquals("新密码不一致", page.newPasswordConfirm.getError().toString());
		// None of the refused forms reached the server.
		assertTrue(store().calls("user/change_password").isEmpty());

		// A wrong old password passes the local checks but is refused by the server, so the stored
		// password stays 123456 and the page stays open.
		fill(page, "000000", "abcdef", "abcdef");
		waitFor("the server's message", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", store().user("13800000001").get("password").getAsString());
		assertFalse(page.isFinishing());
	}
}
