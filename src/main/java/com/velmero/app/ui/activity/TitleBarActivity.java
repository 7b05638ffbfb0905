/*
 * Base activity that wires up a shared title bar. After the base views are set up, it finds the
 * bar, its two side images, the title text and the title image, and registers the activity as
 * click listener on both images. It routes those clicks through widgetClick to onLeftClick and
 * onRightClick, whose defaults only log. onTitleBarViewsReady lets subclasses adjust the views
 * once they are found.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.app.R;
import org.kymjs.kjframe.utils.KJLoger;

public abstract class TitleBarActivity extends BaseActivity {

	public ImageView leftImage;
	public ImageView rightImage;
	public TextView titleText;
	public RelativeLayout titleBar;
	public ImageView titleImage;

	@Override
	public void initViews() {
		super.initViews();
		this.initTitleBar();
	}

	protected void initTitleBar(){
		// Each layout used with this class must contain these ids; a missing left or right image
		// would fail at setOnClickListener below.
		titleBar = (RelativeLayout) findViewById(R.id.main_titlebar);
		leftImage = (ImageView) findViewById(R.id.iv_titlebar_left_image);
		titleText = (TextView) findViewById(R.id.tv_titlebar_title_text);
		titleImage = (ImageView) findViewById(R.id.iv_titlebar_title_image);
		rightImage = (ImageView) findViewById(R.id.iv_titlebar_right_image);

		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);

		onTitleBarViewsReady(leftImage, rightImage, titleText);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Other ids fall through without action after the parent has handled the click.
		switch (v.getId()) {
		case R.id.iv_titlebar_left_image:
			onLeftClick();
			break;
		case R.id.iv_titlebar_right_image:
			onRightClick();
			break;
		default:
			break;
		}
	}

	protected void onTitleBarViewsReady(ImageView leftImage, ImageView rightImage, TextView titleText){

	}

	/**
	 * 标题栏左侧点击
	 */
	protected void onLeftClick(){
		KJLoger.debug("titlebar left button click");
	}

	/**
	 * 标题栏右侧点击分享或其它
	 */
	protected void onRightClick(){
		KJLoger.debug("titlebar right button click");
	}
}
