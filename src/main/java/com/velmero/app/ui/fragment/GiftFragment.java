/*
 * Title-bar screen titled "福利" that embeds a news list for one fixed menu. Each initView replaces
 * the child container's content with a new NewsListItemFragment and pushes that transaction onto
 * the child back stack.
 */
package com.velmero.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.app.R;

	/**
	 * 福利
	 * 
	 */
	public class GiftFragment extends TitleBarFragment {

		public static final String TITLE = "福利";
		public static final String TAG = GiftFragment.class.getSimpleName();

		private View cachedView = null;

		@Override
		protected void setupTitleBar(ImageView left, ImageView right, TextView mid) {
			super.setupTitleBar(left, right, mid);
			right.setVisibility(View.GONE);
			mid.setText("福利");
		}

		@Override
		protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			if (cachedView != null) {
				ViewGroup parent = (ViewGroup) cachedView.getParent();
				if (parent != null) {
					parent.removeView(cachedView);
				}
			} else {
				cachedView = inflater.inflate(R.layout.fragment_gift, null);
			}
			return cachedView;
		}

		@Override
		protected void initView(View view) {
			super.initView(view);
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			Bundle options=new Bundle();
			options.putInt(NewsListItemFragment.MENU_ID_KEY,12);
			options.putString(NewsListItemFragment.MENU_TITLE_KEY,TITLE);
			NewsListItemFragment nf = new NewsListItemFragment();
			// The values go straight into the child's fields instead of through setArguments; the
			// child's onCreate overwrites them only when an arguments Bundle exists, so here they
			// are kept.
			nf.applyArguments(options);
			ft.replace(R.id.frame_gift, nf);
			ft.addToBackStack(null);
			ft.commit();
		}
	}
