package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.view.KeyEvent;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.ui.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Back on the main screen asks for a second Back, which within 2 s sends the exit record. */
public class ExitTest extends AppTest {

	@Test
	public void secondBackWithinTwoSecondsSendsExitRecord() throws Exception {
		// The last Back's time is static and outlives earlier tests in this sandbox.
		Field exitTime = MainActivity.class.getDeclaredField("exitTime");
		exitTime.setAccessible(true);
		exitTime.setLong(null, 0L);
		MainActivity main = open(MainActivity.class, new Intent());
		waitFor(() -> !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());
		String browserId = prefs().ReadStringFromPreferences(app, "browser_id");

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请再按一次返回键退出", toast());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("open", state(browserId));

		// The exit task ends the process once its reply is back: the main looper must not run again.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		for (int i = 0; !"exited".equals(state(browserId)); i++) {
			if (i == 1000) {
				fail("no exit record");
			}
			Thread.sleep(10);
		}
	}

	private String state(String browserId) {
		synchronized (server) {
			return server.records.get(browserId).get("state").getAsString();
		}
	}
}
