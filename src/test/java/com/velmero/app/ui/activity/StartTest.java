/*
 * Checks the launch screen. It shows start_image with a 1500 ms animation and then moves on to the
 * splash advert, or straight home when the start screen's status is "0". Along the way it caches
 * the menus in shared preferences and posts one access/open record. The user and location fields
 * in that record appear only when a user is logged in and a fix is known.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmero.app.AppTest;
import com.velmero.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class StartTest extends AppTest {

	@Test
	public void guestLaunchGoesThroughAdvertToHome() {
		// The Android ID is set so that the record's imei field can be compared with it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		StartActivity start = start(StartActivity.class);
		ImageView image = (ImageView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.start_image, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(1500, shadowOf(image).getAnimations().get(0).getDuration());
		follow(SplashActivity.class);
		// Exactly one start-screen request is made for the advert.
		assertEquals(1, store().calls("advert/start_screen").size());
		// The menus are cached as a string in menu_file under menu_string; the wait lasts until it
		// holds the first menu's name.
		waitFor("menus cached", () -> start.getSharedPreferences("menu_file", Context.MODE_PRIVATE)
				.getString("menu_string", "").contains("推荐"));
		waitFor("access/open", () -> store().accessLog().size() == 1);
		Map<String, String> open = store().accessLog().get(0);
		assertEquals("android", open.get("device"));
		assertEquals("1.0", open.get("version"));
		assertEquals("9774d56d682e549c", open.get("imei"));
		// For a guest with no fix, the keys are left out rather than sent empty.
		assertFalse(open.containsKey("user_id"));
		assertFalse(open.containsKey("lat"));
		follow(IndexActivity.class);
		waitFor("the start screen to finish", start::isFinishing);
	}

	@Test
	public void userWithFixAndNoAdvertGoesStraightHome() {
		// A status of "0" makes the launch skip SplashActivity and go to IndexActivity.
		store().startScreen().addProperty("status", "0");
		logInSeededUser();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		// The last known GPS fix reaches the record as the strings "31.25" and "121.5".
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		StartActivity start = start(StartActivity.class);
		follow(IndexActivity.class);
		waitFor("access/open", () -> store().accessLog().size() == 1);
		Map<String, String> open = store().accessLog().get(0);
		assertEquals("10001", open.get("user_id"));
		assertEquals("31.25", open.get("lat"));
		assertEquals("121.5", open.get("lng"));
		waitFor("the start screen to finish", start::isFinishing);
	}
}
