package com.velmero.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.app.R;
import org.kymjs.kjframe.utils.KJLoger;

/** Base fragment for screens that use the custom title bar.
 */

public abstract class TitleBarFragment extends BaseFragment {
	public RelativeLayout titleBar;
	public ImageView leftImage;
	public TextView titleText;
	public ImageView titleImage;
	public ImageView rightImage;
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		initTitleBar(view);
	}
	
	/**
	 * Initializes the views of the custom titlebar.
	 */
	protected void initTitleBar(View view) {
		titleBar = (RelativeLayout) view.findViewById(R.id.main_titlebar);
		
		leftImage = (ImageView) view.findViewById(R.id.iv_titlebar_left_image);
		titleText = (TextView) view.findViewById(R.id.tv_titlebar_title_text);
		titleImage = (ImageView) view.findViewById(R.id.iv_titlebar_title_image);
		rightImage = (ImageView) view.findViewById(R.id.iv_titlebar_right_image);
		
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		
		setupTitleBar(leftImage, rightImage, titleText);
	}

	@Override
	public void handleClick(View view) {
	    super.handleClick(view);
        switch(view.getId()) {
		case R.id.iv_titlebar_left_image:
			onLeftClick();
			break;
		case R.id.iv_titlebar_right_image:
			onRightClick();
			break;
		}
	}

	/**
	 * Set up the titlebar widget images/text here.
	 */
	protected void setupTitleBar(ImageView leftImage, ImageView rightImage,
			TextView titleText) {
		leftImage.setVisibility(View.GONE);
	}
	
	
	/**
	 * Handles the click on the left image of the titlebar
	 */
	protected void onLeftClick() {
	    KJLoger.debug("click titlebar left button");
	}
	
	
	/**
	 * Handles the click on the right image of the titlebar
	 */
	protected void onRightClick() {
        KJLoger.debug("click titlebar right button ");
	}

}
