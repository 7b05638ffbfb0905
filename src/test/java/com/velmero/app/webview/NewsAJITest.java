/*
 * Tests the AJI bridge of NewsActivity, opened for news 101 of type 1 and used once isNewsValid
 * holds. It checks share and data answers built from the loaded article, window flags that switch
 * between full screen and the barred layout, liking a comment, opening a packet (gated on login)
 * and the shake reward. The shake test feeds accelerometer events until the callback fires, then
 * checks the vibration and the sound.
 */
package com.velmero.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.ui.activity.LoginActivity;
import com.velmero.app.ui.activity.NewsActivity;
import com.velmero.app.ui.activity.PacketActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public class NewsAJITest extends AppTest {
	private NewsActivity news;
	private WebView web;

	@Before
	public void openArticle() {
		// The id 101 comes back later in the share URL and as packetNewsId.
		news = start(NewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
				.putExtra(NewsActivity.EXTRA_NEWS_ID, 101).putExtra(NewsActivity.EXTRA_NEWS_TYPE, 1));
		waitFor("the article", news::isNewsValid);
		web = news.getWebView();
	}

	/**
	 * Same message format as CommonAJITest, sent to the article WebView's own chrome client with
	 * an empty origin.
	 */
	private String call(String method, String types, String args) {
		JsPromptResult result = new JsPromptResult(r -> { });
		shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "{\"obj\":\"AJI\",\"method\":\"" + method
				+ "\",\"types\":[" + types + "],\"args\":[" + args + "]}", "", result);
		return result.getStringResult();
	}

	@Test
	public void articleBridge() throws Exception {
		JSONObject share = new JSONObject(call("getShareInfo", "", "")).getJSONObject("result");
		assertEquals("城市新区规划正式发布", share.getString("title"));
		assertEquals("http://m.newsportal.example/101.html", share.getString("url"));
		assertEquals("http://static.newsapp.example/img/news101.jpg", share.getString("image"));
		JSONObject bean = new JSONObject(call("getNetBean", "", "")).getJSONObject("result");
		assertEquals("城市新区规划正式发布", bean.getString("title"));
		assertEquals(0, bean.getInt("code"));

		// With 7 both margins are expected to be 0 and FLAG_FULLSCREEN set. With 0 the title and
		// bottom bar margins come back and the flag is cleared.
		call("setWindowFlags", "\"number\"", "7");
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
		assertEquals(0, lp.topMargin + lp.bottomMargin);
		assertTrue((news.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		call("setWindowFlags", "\"number\"", "0");
		lp = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
		assertEquals((int) news.getResources().getDimension(R.dimen.bottombar_height), lp.bottomMargin);
		assertEquals((int) news.getResources().getDimension(R.dimen.titlebar_height), lp.topMargin);
		assertEquals(0, news.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		call("likeComment", "\"number\",\"function\"", "18,0");
		// String.valueOf turns a null last URL into "null", so the condition is false instead of
		// throwing.
		waitFor("the like callback", () -> String.valueOf(shadowOf(web).getLastLoadedUrl())
				.startsWith("javascript:AJI.callback(0, 0 ,{\"code\":0,\"msg\":\"点赞成功\""));
		// After liking comment 18, the store's count for (3, 18) is expected to be 4.
		assertEquals(4, store().likeCount(3, 18));

		// Logged out, openPacket opens LoginActivity, naming PacketActivity in CALLBACK_NAME_KEY.
		// Logged in, it opens PacketActivity with packetId 1 and packetNewsId 101.
		call("openPacket", "\"number\"", "1");
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(PacketActivity.class.getName(), login.getStringExtra(LoginActivity.CALLBACK_NAME_KEY));
		logInSeededUser();
		call("openPacket", "\"number\"", "1");
		Intent packet = nextStarted();
		assertEquals(PacketActivity.class.getName(), packet.getComponent().getClassName());
		assertEquals(1, packet.getIntExtra("packetId", 0));
		assertEquals(101, packet.getIntExtra("packetNewsId", 0));
	}

	@Test
	public void shakeFiresTheReward() {
		SensorManager sensors = (SensorManager) news.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is registered with the shadow SensorManager before startShake, so the
		// activity has a sensor to listen to.
		shadowOf(sensors).addSensor(accelerometer);
		assertEquals("{\"code\":200,\"result\":null}", call("startShake", "\"function\"", "3"));
		// shakeState holds the callback id given to startShake.
		assertEquals(3, news.shakeState);
		assertTrue(shadowOf(sensors).hasListener(news, accelerometer));
		float[] x = {0};
		// Each check of the condition sends one event, with x growing by 60 each time (60, 120,
		// 180...), y 0 and z 9.8. It ends once callback 3 is loaded with the value 1.
		waitFor("a shake", () -> {
			x[0] += 60;
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {x[0], 0, 9.8f}).build());
			return "javascript:AJI.callback(3, 1 );".equals(shadowOf(web).getLastLoadedUrl());
		});
		assertEquals(300, shadowOf((Vibrator) news.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// soundPool is private, so it is read by reflection to check the reward sound.
		assertTrue(shadowOf(ReflectionHelpers.<SoundPool>getField(news, "soundPool"))
				.wasResourcePlayed(R.raw.reward_sound));
	}
}
