package com.velmero.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.velmero.app.ui.activity.IndexActivity;
import com.velmero.app.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: runs the launcher in Robolectric against the backend stand-in and prints which
 * screens opened and what the home screen lists. Left out of the normal test run.
 */
public class Launch extends AppTest {

	@Test
	public void run() {
		Activity launcher = start(StartActivity.class);
		Activity current = launcher;
		System.out.println("opened: StartActivity");
		// Follows each started screen until the home screen; nextStarted times out if the chain
		// stops.
		while (!(current instanceof IndexActivity)) {
			Intent intent = nextStarted();
			String name = intent.getComponent().getClassName();
			System.out.println("opened: " + name.substring(name.lastIndexOf('.') + 1));
			try {
				// The class comes from the intent, since the chain of screens is not known ahead.
				current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
						.setup().get();
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		Activity home = current;
		// getCount includes the load-more footer, so this waits for real rows.
		waitFor("news titles", () -> newsList(home) != null && newsList(home).getCount() > 3);
		// Robolectric's TabHost keeps the tab specs in its shadow; each indicator view shows the tab's name.
		android.widget.TabHost host = home.findViewById(android.R.id.tabhost);
		StringBuilder names = new StringBuilder();
		for (String tag : IndexActivity.TAB_TITLES) {
			View indicator = shadowOf(shadowOf(host).getSpecByTag(tag)).getIndicatorAsView();
			names.append(((TextView) indicator.findViewById(R.id.tab_tv_name)).getText()).append(' ');
		}
		System.out.println("home tabs: " + names.toString().trim());
		ListView list = newsList(home);
		// At most six positions; non-news rows such as the footer are skipped.
		for (int i = 0; i < list.getCount() && i < 6; i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof com.velmero.app.bean.NewsList.NewsBean) {
				System.out.println("news: " + ((com.velmero.app.bean.NewsList.NewsBean) item).getTitle());
			}
		}
		waitFor("the start screen to finish", launcher::isFinishing);
		System.out.println("start screen finished");
	}

	static ListView newsList(Activity home) {
		android.view.View v = home.findViewById(R.id.list_refresh_list);
		// Null until the home layout holds the list; the inner ListView carries the rows.
		return v == null ? null : ((com.velmero.app.widget.listview.PullToRefreshList) v).getRefreshView();
	}
}
