// Stand-in for the design library's TabLayout (not served), written for this project from its callers:
// a scrollable strip with one TextView tab per page title that follows the ViewPager.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library TabLayout, this stub has only a (Context, AttributeSet) constructor and draws
 * no selection indicator. setTabMode only sets fillViewport, so fixed mode does not give the tabs
 * equal widths.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    private final LinearLayout strip;
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        setFillViewport(mode != MODE_SCROLLABLE);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        if (pager.getAdapter() != null) {
            setTabsFromPagerAdapter(pager.getAdapter());
        }
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        strip.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(position);
                    }
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager != null ? pager.getCurrentItem() : 0);
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        if (position < strip.getChildCount()) {
            View tab = strip.getChildAt(position);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
