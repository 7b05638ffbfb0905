/*
 * Shows the member page, with login-dependent profile data, links to the member's other pages,
 * logout, and changing the nickname and head image. Each onResume calls refreshUserInfo, which
 * either fills the views from the login user and loads member data, or resets them to
 * placeholders. A head image change is a chain of activity results: the gallery (code 2) or the
 * camera (code 1) both lead to cropImage, and the crop result (code 0) leads to uploadPortrait.
 * The fields cameraUri, portraitPath, portraitFile and portraitUri carry state between these
 * steps.
 */
package com.velmero.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.MemberBean;
import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.UserProtrait;
import com.velmero.app.ui.dialog.NoticeDialog;
import com.velmero.app.utils.DialogUtils;
import com.velmero.app.utils.FileUtil;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.utils.PathUtils;
import com.velmero.app.utils.SignHelper;
import com.velmero.app.widget.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 用户主页
 * 
 */
public class MemberActivity extends SimpleBackActivity {
	public final static int REQUEST_CODE = 100;
	/**
	 * Indexes of the picture-source list items; they must follow the order of the
	 * R.array.choose_picture entries shown by showPictureChooser.
	 */
	public final static int CHOICE_GALLERY = 0;
	public final static int CHOICE_CAMERA = 1;

	/**
	 * Edge length in pixels of the square crop output, sent as both outputX and outputY.
	 */
	public final static int PORTRAIT_SIZE = 180;

	static int DEFAULT_DELAY = 1000;

	/**
	 * Shared folder for camera captures and cropped portraits, built once from the external
	 * storage root; it ends in a slash, so appending a file name gives a full path.
	 */
	private final static String PORTRAIT_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/bfcb/portrait/";


	@BindView(id = R.id.ll_member_card, click = true)
    private LinearLayout cardLayout;
	@BindView(id = R.id.ll_member_user_container, click = false)
	private LinearLayout userContainer;
	@BindView(id = R.id.iv_member_userhead, click = false)
	CircleImageView userHead;
	@BindView(id = R.id.tv_member_nickname, click = false)
	TextView nicknameView;
	@BindView(id = R.id.tv_member_cardno, click = true)
	TextView tvCardNo;
	@BindView(id = R.id.tv_member_score, click = true)
	TextView tvMemberScore;
	@BindView(id = R.id.tvp_member_favorites, click = true)
	private TextView tvFavorites;
	@BindView(id = R.id.tvp_member_visits, click = true)
	private TextView tvVisits;
	@BindView(id = R.id.tvp_member_reviews, click = true)
	private TextView tvReviews;
	@BindView(id = R.id.tvp_member_award, click = true)
	private TextView tvAward;
	@BindView(id = R.id.tvp_member_score, click = true)
	private TextView tvScore;
	@BindView(id = R.id.tvp_member_system, click = true)
	private TextView tvSystem;
	@BindView(id = R.id.tvp_member_chgpass, click = true)
	private TextView tvChangePass;
	@BindView(id = R.id.tvp_member_logout, click = true)
	private TextView tvLogout;
	@BindView(id = R.id.tv_user_sign, click = true)
	private TextView tvSign;

	@BindView(id = R.id.pb_small_loading)
	ProgressBar loadingBar;

	/**
	 * Taken from the shared singleton in initData and used here to display the head image from its
	 * URL.
	 */
	KJHttp imageLoader;

	/**
	 * Set by takePhoto before the camera starts, and read when result code 1 comes back, because
	 * the capture intent writes to this file.
	 */
	private Uri cameraUri;
	/**
	 * Set together with portraitPath and portraitFile by createPortraitUri, and used as the crop
	 * output target.
	 */
	private Uri portraitUri;

	private String cameraPath;
	private String portraitPath;
	/**
	 * Read by uploadPortrait; it stays null until a crop has been prepared on mounted storage.
	 */
	private File portraitFile;

	private Bitmap portraitBitmap;

	/**
	 * Recomputed on every refreshUserInfo call.
	 */
	private boolean loggedIn = false;

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_member);
	}

	@Override
	public void initData() {
		super.initData();
		imageLoader = KjSingletons.getHttpClient();
	}

	@Override
	public void afterInit() {
		super.afterInit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume makes a login or logout done on another page show up here.
		refreshUserInfo();
	}

	@Override
	protected void applyTitle(TextView tv) {
		// The title is blanked.
		tv.setText("");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.tvp_member_favorites:
				openPage(activity, FavortiteActivity.class);
				break;
			case R.id.tvp_member_reviews:
				openPage(activity, ReviewActivity.class);
				break;
			case R.id.tvp_member_visits:
				openPage(activity, HistoryActivity.class);
				break;
			case R.id.tvp_member_award:
				openPage(activity, AwardActivity.class);
				break;
			case R.id.tvp_member_score:
				openPage(activity, ScoreActivity.class);
				break;
			// Settings and password use showActivity, while the other entries go through openPage.
			case R.id.tvp_member_system:
				showActivity(activity, SettingActivity.class);
				break;
			case R.id.tvp_member_chgpass:
				showActivity(activity, PasswordActivity.class);
				break;
			case R.id.tvp_member_logout:
				showLogoutDialog();
				break;
			default:
				break;
		}
	}

	private void loadMemberInfo() {
		HttpParams params = new HttpParams();
		params.put("user_id", AppContext.getInstance().getLoginUserId());
		// The loading bar is shown before the request, and the callback is given this activity.
		loadingBar.setVisibility(View.VISIBLE);
		getHttp().post("", params,
				new MemberInfoCallback(this, activity, MemberBean.class));
	}


	private void refreshUserInfo() {
		AppContext appContext = AppContext.getInstance();
		// The sign view is bound whether or not a user is logged in.
		SignHelper.bindUserSign((BaseActivity) activity, tvSign);
		loggedIn = appContext.isLoggedIn();
		if (loggedIn) {
			loadMemberInfo();
			// The nickname and head image come from the cached login user, while the other member
			// data arrives through the loadMemberInfo callback.
			nicknameView.setText(appContext.getLoginUser().getNick_name());
			// With no head image URL, the current image is left as it is.
			if (!StringUtils.isEmpty(appContext.getLoginUser().getHead_img())) {
				imageLoader.display(userHead, appContext.getLoginUser()
						.getHead_img());
			}
			// A card tap opens member options when logged in and the login flow when not; each
			// refresh installs a new listener, which replaces the previous one.
			cardLayout.setOnClickListener(new MemberOptionsClickListener(this));
			tvLogout.setVisibility(View.VISIBLE);
			tvChangePass.setVisibility(View.VISIBLE);
		} else {
			nicknameView.setText("");
			userHead.setImageResource(R.drawable.user_head);
			tvMemberScore.setText("--");
			tvCardNo.setText("--");
			cardLayout.setOnClickListener(new MemberLoginClickListener(this));
			// INVISIBLE rather than GONE keeps these rows' space in the layout, so it does not
			// shift between states.
			tvLogout.setVisibility(View.INVISIBLE);
			tvChangePass.setVisibility(View.INVISIBLE);
		}
	}

	final void showPictureChooser() {
		// The listener gets this activity; the chosen index ends up in onPictureSourceChosen.
		DialogUtils
				.newListDialog(
						activity,
						"",
						getResources().getStringArray(
								R.array.choose_picture),
						new MemberDialogListener(this)).show();
	}

	final void showNicknameDialog() {
		final EditText et = new EditText(activity);
		// The field is prefilled with the nickname currently shown.
		et.setText(nicknameView.getText().toString());
		et.setSingleLine(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setView(et);
		builder.setPositiveButton("",
				new NickEditConfirmListener(this, et));
		builder.setNegativeButton("", null);
		builder.show();
	}

	private void showLogoutDialog() {
		new NoticeDialog(
				activity,
				"",
				"",
				"",
				"",
				new LogoutListener(this)).show();
	}

	void updateNickname(final EditText et) {
		// An empty field stops with a toast. Otherwise the user id and the new nickname are
		// posted, and the callback is given the EditText.
		if (et.length() == 0) {
			ViewInject.toast("");
		} else {
			HttpParams params = new HttpParams();
			params.put("user_id", AppContext.getInstance()
					.getLoginUserId());
			params.put("nick_name", et.getText().toString());
			loadingBar.setVisibility(View.VISIBLE);
			getHttp().post("", params,
					new NicknameUpdateCallback(this, activity, NetBean.class, et));
		}
	}

	void onPictureSourceChosen(int item) {
		switch (item) {
			case CHOICE_GALLERY:
				pickFromGallery();
				break;

			case CHOICE_CAMERA:
				takePhoto();
				break;

			// Any index other than the two choices does nothing.
			default:
				break;
		}

	}

	private void pickFromGallery() {
		// Below KitKat, ACTION_GET_CONTENT is used, and from KitKat on, ACTION_PICK on MediaStore
		// images. Both use request code 2, so onActivityResult crops the returned URI.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, ""),
					2);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, ""),
					2);
		}
	}

	private void takePhoto() {
		String sdRealPath = PORTRAIT_DIR;
		// The folder is created only when storage is mounted, but the file name is still built
		// either way.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdPortraitDir = new File(sdRealPath);
			if (!sdPortraitDir.exists()) {
				sdPortraitDir.mkdirs();
			}
		}
		final String dir = sdRealPath;
		if (StringUtils.isEmpty(dir)) {
			ViewInject.toast("");
			return;
		}
		SimpleDateFormat formatter = new SimpleDateFormat("");
		Date currentTime = new Date();
		StringBuilder filenameBuilder = new StringBuilder();
		filenameBuilder.append("").append(
				formatter.format(currentTime));
		filenameBuilder.append(".jpg");
		String filename = filenameBuilder.toString();
		File cameraFile = new File(dir, filename);

		// Both values are stored before the capture starts, so the result for code 1 can find the
		// photo.
		cameraUri = Uri.fromFile(cameraFile);
		cameraPath = dir + filename;

		PackageManager pm = getPackageManager();
		// The CAMERA permission is checked through PackageManager. If it is granted, the capture
		// intent is sent with EXTRA_OUTPUT pointing at cameraFile under request code 1.
		boolean permission = (pm.checkPermission("android.permission.CAMERA",
				getPackageName()) == PackageManager.PERMISSION_GRANTED);
		if (permission) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, 1);
		} else {
			// When the permission is not granted, a dialog with the app name is shown instead, and
			// its button listener gets this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.app_name));
			builder.setMessage("\u5e94\u7528\u672a\u6388\u4e88\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u6388\u6743\u540e\u4f7f\u7528\u8be5\u529f\u80fd\uff01");
			builder.setPositiveButton("",
					new FinishDialogListener(this));
			builder.show();
		}
	}

	private void uploadPortrait() {
		// If portraitPath is empty, the check stops before portraitFile is read.
		if (StringUtils.isEmpty(portraitPath) || !portraitFile.exists()) {
			ViewInject.toast("\u56fe\u50cf\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u4e0a\u4f20");
			return;
		}
		showProgressMessage("\u6b63\u5728\u4e0a\u4f20\u5934\u50cf...");
		HttpParams params = new HttpParams();
		params.put("user_id", AppContext.getInstance()
				.getLoginUserId());
		// The File object is sent under the user_protrait key, and the callback is given this
		// activity.
		params.put("user_protrait", portraitFile);
		getHttp().post("", params,
				new AvatarUploadCallback(this, activity, UserProtrait.class));
	}

	/**
	 * Returns null after a toast when storage is not mounted. Otherwise it sets portraitPath,
	 * portraitFile and portraitUri for a new file in PORTRAIT_DIR and returns that URI.
	 */
	private Uri createPortraitUri(Uri originalUri) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdPortraitDir = new File(PORTRAIT_DIR);
			if (!sdPortraitDir.exists()) {
				sdPortraitDir.mkdirs();
			}
			SimpleDateFormat formatter = new SimpleDateFormat("");
			String timestamp = formatter.format(new Date());
			// A direct path lookup is tried first, then a query on the URI, so the source file's
			// extension can be reused.
			String origPath = PathUtils.getPathFromUri(originalUri);
			if (StringUtils.isEmpty(origPath)) {
				origPath = PathUtils.queryPathFromUri(activity, originalUri);
			}
			String extension = FileUtil.getFileExtension(origPath);
			// If no extension is found, it falls back to jpg. For example, a source path ending in
			// ".png" gives a name of the formatted time plus ".png", while a path with no
			// extension gives the time plus ".jpg".
			if (StringUtils.isEmpty(extension)) {
				extension = "jpg";
			}
			StringBuilder filenameBuilder = new StringBuilder();
			filenameBuilder.append("").append(timestamp)
					.append(".").append(extension);
			String filename = filenameBuilder.toString();

			portraitPath = PORTRAIT_DIR + filename;

			portraitFile = new File(portraitPath);
			portraitUri = Uri.fromFile(portraitFile);
		} else {
			ViewInject.toast("\u65e0\u6cd5\u4fdd\u5b58\u4e0a\u4f20\u7684\u5934\u50cf\uff0c\u8bf7\u68c0\u67e5SD\u5361");
			return null;
		}
		return portraitUri;
	}

	private void cropImage(Uri sourceFileUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceFileUri, "image/*");
		// createPortraitUri runs here, before the crop starts, so the portrait fields that
		// uploadPortrait reads are already set when result code 0 arrives.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createPortraitUri(sourceFileUri));
		intent.putExtra("crop", "true");
		// The 1:1 aspect ratio and the PORTRAIT_SIZE output ask for a 180 by 180 square, scaled up
		// if the source is smaller.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", PORTRAIT_SIZE);
		intent.putExtra("outputY", PORTRAIT_SIZE);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// Request code 0 sends the crop result to uploadPortrait.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent imageReturnIntent) {
		// Any result other than RESULT_OK is ignored for every request code.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
			case 0:
				uploadPortrait();
				break;
			case 1:
				cropImage(cameraUri);
				break;
			case 2:
				// For a gallery result, the image URI is read from the returned intent's data.
				cropImage(imageReturnIntent.getData());
				break;
			// Request code 6 reloads the user info when its result comes back OK.
			case 6:
				refreshUserInfo();
				break;
			default:
				break;
		}
	}

}
