/*
 * Checks the advert splash screen, which is built from the store's start-screen JSON passed in the
 * splash_data extra. Once the advert image is visible, the skip button counts down from 3, after
 * which the screen opens IndexActivity and finishes. A skip tap does this at once. A tap on the
 * image opens the browser with the advert link and then goes home. A failing image download still
 * ends at home.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmero.app.AppTest;
import com.velmero.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTest {

	private static SplashActivity advert() {
		// The store's start-screen JSON is serialised into the extra, so changes made to the store
		// before this call reach the screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
				.putExtra("splash_data", store().startScreen().toString());
		return start(SplashActivity.class, intent);
	}

	private static void waitForAdvert(SplashActivity splash) {
		// The image becomes visible only once the advert has loaded, and the countdown checks rely
		// on this.
		waitFor("the advert", () -> splash.findViewById(R.id.iv_splash_image).getVisibility() == View.VISIBLE);
	}

	@Test
	public void advertCountsDownToHome() {
		SplashActivity splash = advert();
		waitForAdvert(splash);
		TextView skip = splash.findViewById(R.id.btn_splash_jumpto);
		assertEquals(View.VISIBLE, skip.getVisibility());
		assertEquals("跳过 3", skip.getText().toString());
		// The label ticks 3, 2, 1 and then home opens by itself.
		waitFor("跳过 2", () -> skip.getText().toString().equals("跳过 2"));
		waitFor("跳过 1", () -> skip.getText().toString().equals("跳过 1"));
		follow(IndexActivity.class);
		assertTrue(splash.isFinishing());
		// The background view is visible after the screen has moved on.
		waitFor("the background", () -> splash.findViewById(R.id.iv_splash_background).getVisibility() == View.VISIBLE);
	}

	@Test
	public void skipOpensHomeAtOnce() {
		SplashActivity splash = advert();
		waitForAdvert(splash);
		splash.findViewById(R.id.btn_splash_jumpto).performClick();
		assertEquals(IndexActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Five seconds covers the whole countdown; no further start shows that the skip did not
		// lead to a second home launch.
		idle(5000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void tappingAdvertOpensHomeAndBrowser() {
		SplashActivity splash = advert();
		waitForAdvert(splash);
		splash.findViewById(R.id.iv_splash_image).performClick();
		Intent browser = nextStarted();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://m.newsapp.example/ad/start.html", browser.getStringExtra(BrowserActivity.EXTRA_URL));
		follow(IndexActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void advertImageFailureStillReachesHome() {
		// The advert image fails, so the test does not wait for the advert, which never shows;
		// home is still reached.
		store().setFailing("/ad/start.jpg", true);
		SplashActivity splash = advert();
		follow(IndexActivity.class);
		assertTrue(splash.isFinishing());
	}
}
