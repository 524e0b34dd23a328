package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 without a uid opens the login code, which closes after 300 s or, once bound, returns to the personal centre. */
public class SignInTest extends AppTest {

	@Test
	public void myOpensLoginWhichPollsUntilBoundOrTimesOut() throws InterruptedException {
		MainActivity main = open(MainActivity.class, new Intent());
		// The start record answers no uid for an unbound device.
		waitFor(() -> !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());

		// Unscanned, the login screen closes by itself after 300 s.
		LoginActivity idle = login(openLogin(main));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(299));
		assertFalse(idle.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(idle.isFinishing());

		Intent started = openLogin(main);
		LoginActivity login = login(started);
		server.bind(DEVICE, "1001", "http://127.0.0.1/img/user1001.png");
		// The screen's first frame has moved the clock a little past its onResume, so the check
		// before the 2 s poll stops short of it.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(login.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// The poll has gone out at 2 s: its answer finishes the screen with the clock held there.
		for (int i = 0; i < 1000 && !login.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("1001", prefs().ReadStringFromPreferences(app, "uid"));
		assertEquals("http://127.0.0.1/img/user1001.png", prefs().ReadStringFromPreferences(app, "logo_url"));
		returnResult(main, started, login);
		started(main, PersonalActivity.class);
	}

	private Intent openLogin(MainActivity main) {
		main.findViewById(R.id.main_ll_my).performClick();
		Intent intent = started(main, LoginActivity.class);
		assertEquals("bind", intent.getStringExtra("type"));
		return intent;
	}

	private LoginActivity login(Intent intent) {
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}
}
