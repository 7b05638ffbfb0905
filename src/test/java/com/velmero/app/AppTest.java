package com.velmero.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.velmero.app.bean.LoginUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.ui.KJActivityStack;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import backend.ApiServer;
import backend.SmtpServer;
import backend.Store;

/**
 * Shared base: starts the backend and SMTP stand-ins once, points the JVM's HTTP and HTTPS proxies
 * (trusting the stand-in's certificate) and the crash mailer at them, and lets a test advance the main
 * looper until a state appears.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // with Conscrypt as first provider the JDK's TLS (SunJSSE) fails to start
public abstract class AppTest {

	@BeforeClass
	public static void startServers() throws Exception {
		// All HTTP and HTTPS from the app goes to the local ApiServer through these proxies;
		// start() returns its port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(ApiServer.start()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(ApiServer.tlsProxyPort()));
		// HTTPS connections accept the certificate from ApiServer's own SSL context.
		HttpsURLConnection.setDefaultSSLSocketFactory(ApiServer.sslContext().getSocketFactory());
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(SmtpServer.start()));
	}

	@Before
	public void resetState() {
		// Every test begins with fresh backend data, no mail, no open activities and a zero open
		// count.
		store().reset();
		SmtpServer.clear();
		KJActivityStack.create().appExit(RuntimeEnvironment.getApplication());
		NotificationHelper.resetOpenCount();
	}

	/** Lets requests and image loads still in flight land in this test, not in the next one's setup. */
	@After
	public void settleBackgroundWork() {
		// Fails the test if work is still running after 15 s.
		waitFor("background work to settle", () -> KJHttp.idle() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Logs in the seeded user 10001 as a saved login would. */
	protected static void logInSeededUser() {
		AppContext.getInstance().saveLoginUser(new Gson().fromJson(
				"{\"user_id\":\"10001\",\"nick_name\":\"测试用户\",\"head_img\":\"\"}", LoginUser.class));
	}

	protected static Store store() {
		return ApiServer.store();
	}

	/** Advances the main looper in small steps (real background threads keep running) until cond holds. */
	protected static void waitFor(String what, BooleanSupplier cond) {
		// Allows 15 s of wall time; each round advances the main looper 100 ms and sleeps 10 ms so
		// real threads progress. A condition already true returns at once.
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs the activity through create, start, resume and visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits until some screen asks to start an activity and returns that intent. */
	protected static Intent nextStarted() {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes what it returns, so each call yields the next intent; the
		// array lets the lambda keep it.
		waitFor("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the next started activity, checks its class, and brings it up as the phone would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Class<T> expected) {
		Intent intent = nextStarted();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}
}
