/*
 * Checks the member screen as a saved user and as a guest. As a user, it loads the avatar, signs
 * in for points, opens each entry page and logs out after confirmation. As a guest, the user-only
 * entries are hidden and signing sends the guest to login. The last test walks the nickname and
 * avatar edits through their failure paths, with the store's failures leaving the saved user
 * unchanged.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmero.app.AppContext;
import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.bean.LoginUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MemberTest extends AppTest {

	static final String HEAD = "http://static.newsapp.example/img/head_10001.png";

	/**
	 * Saves a login user straight into AppContext with the HEAD avatar URL, so the member screen
	 * opens logged in without going through login.
	 */
	static MemberActivity memberAsUser() {
		AppContext.getInstance().saveLoginUser(new Gson().fromJson(
				"{\"user_id\":\"10001\",\"nick_name\":\"测试用户\",\"head_img\":\"" + HEAD + "\"}", LoginUser.class));
		return start(MemberActivity.class);
	}

	@Test
	public void userSeesProfileSignsInOpensEntriesAndLogsOut() {
		MemberActivity member = memberAsUser();
		assertEquals("测试用户", member.nicknameView.getText().toString());
		// Waits until the avatar bitmap loaded from HEAD is the one served for it, 8 pixels wide.
		waitFor("the avatar", () -> ((BitmapDrawable) member.userHead.getDrawable()).getBitmap().getWidth() == 8);
		waitFor("the sign status", () -> !store().calls("integral/sign_status").isEmpty());
		assertEquals("--", member.tvMemberScore.getText().toString());
		assertEquals("--", member.tvCardNo.getText().toString());

		// One sign-in adds 5 points. The toast, the store's total and the now disabled button all
		// show it.
		int before = store().scoreTotal("10001");
		TextView sign = (TextView) member.findViewById(R.id.tv_user_sign);
		sign.performClick();
		waitFor("the sign-in", () -> "签到 +5积分".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已签到", sign.getText().toString());
		assertFalse(sign.isEnabled());
		assertEquals(before + 5, store().scoreTotal("10001"));

		// entries and pages are parallel arrays: clicking entries[i] must start pages[i].
		int[] entries = {R.id.tvp_member_favorites, R.id.tvp_member_visits, R.id.tvp_member_reviews,
				R.id.tvp_member_award, R.id.tvp_member_score, R.id.tvp_member_system, R.id.tvp_member_chgpass};
		Class<?>[] pages = {FavortiteActivity.class, HistoryActivity.class, ReviewActivity.class, AwardActivity.class,
				ScoreActivity.class, SettingActivity.class, PasswordActivity.class};
		for (int i = 0; i < entries.length; i++) {
			member.findViewById(entries[i]).performClick();
			assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
		}

		// Logout asks for confirmation. The negative button keeps the session, and the positive
		// one ends it and closes the screen.
		member.findViewById(R.id.tvp_member_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_negativeButton).performClick();
		assertTrue(AppContext.getInstance().isLoggedIn());
		member.findViewById(R.id.tvp_member_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
		assertFalse(AppContext.getInstance().isLoggedIn());
		assertTrue(member.isFinishing());
	}

	@Test
	public void guestHasNoUserEntriesAndSignOpensLogin() {
		MemberActivity member = start(MemberActivity.class);
		assertEquals(View.INVISIBLE, member.findViewById(R.id.tvp_member_logout).getVisibility());
		assertEquals(View.INVISIBLE, member.findViewById(R.id.tvp_member_chgpass).getVisibility());
		// As a guest, signing starts login with callback code 6 and calls neither sign endpoint.
		member.findViewById(R.id.tv_user_sign).performClick();
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(6, login.getIntExtra(LoginActivity.CALLBACK_CODE_KEY, 0));
		assertTrue(store().calls("integral/sign_status").isEmpty() && store().calls("integral/sign").isEmpty());
	}

	@Test
	public void nicknameAndAvatarEditsTakeTheFailurePath() throws IOException {
		MemberActivity member = memberAsUser();
		// The card opens a choice dialog: item 1 edits the nickname and item 0 edits the avatar.
		member.findViewById(R.id.ll_member_card).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AlertDialog nickDialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(nickDialog).getView()).setText("新昵称");
		nickDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The nickname update fails, so the screen and the saved user both keep the old nickname.
		waitFor("the nickname failure", () -> "网络不给力哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, member.loadingBar.getVisibility());
		assertEquals("测试用户", member.nicknameView.getText().toString());
		assertEquals("测试用户", AppContext.getInstance().getLoginUser().getNick_name());

		// External storage is reported as mounted before the avatar path is tried.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		member.findViewById(R.id.ll_member_card).performClick();
		// The first click picks the avatar entry and the second picks the first choice in the next
		// dialog, which starts a chooser intent.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		Uri picked = Uri.fromFile(new File(member.getCacheDir(), "picked.png"));
		// Returning a picked file makes the screen start a crop intent whose EXTRA_OUTPUT names
		// the file the crop should write.
		shadowOf(member).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The test creates that output file empty, then reports the crop as done. That starts the
		// upload behind a ProgressDialog.
		new FileOutputStream(cropped).close();
		shadowOf(member).receiveResult(crop, Activity.RESULT_OK, null);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Once the failing upload closes the progress dialog, the saved avatar URL is still HEAD.
		waitFor("the upload failure to close the progress", () -> !progress.isShowing());
		assertEquals(HEAD, AppContext.getInstance().getLoginUser().getHead_img());
	}
}
