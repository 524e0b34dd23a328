package com.privoza.dictatetv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.util.DpiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a TV does (1920x1080 px, 160 dpi) against the stand-in server, started on a
 * free 127.0.0.1 port with the app's address settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-television-mdpi")
public abstract class AppTest {

	protected static final String DEVICE = "tv-test-1";

	protected StandInServer server;
	protected Application app;

	@Before
	public void startApp() throws IOException {
		app = RuntimeEnvironment.getApplication();
		server = new StandInServer(0);
		Constant.setServer_url(server.getServerUrl());
		Constant.setWx_url(server.getWxUrl());
		// What StartActivity reads from the display before any other screen opens.
		Constant.setWidth(1920);
		Constant.setHeight(1080);
		Constant.setDpi(160);
		DpiUtil.getInstance().setSystemParameter(1920, 160);
		prefs().WriteStringToPreferences(app, "ANDROID_ID", DEVICE);
		// The screen stack is static: screens of an earlier test in this sandbox go.
		ScreenManager.getScreenManager().popAllActivity();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected SharePreferencesOperate prefs() {
		return SharePreferencesOperate.getInstance();
	}

	/** Runs the main looper, while the app's tasks run on their threads, until done holds. */
	protected void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(getMainLooper()).idle();
	}

	/** Opens a screen with an intent, as its caller or the launcher does. */
	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
	}

	/** The intent from's screen started last, which must open the given screen. */
	protected Intent started(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Hands a finished screen's result back to the screen that started it with that intent. */
	protected void returnResult(Activity caller, Intent startedWith, Activity finished) {
		shadowOf(caller).receiveResult(startedWith, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		shadowOf(getMainLooper()).idle();
	}

	protected String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
