package com.privoza.dictatetv.jobs;

import android.content.Intent;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.StartActivity;
import com.privoza.dictatetv.ui.common.Constant;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the splash, which keeps the screen size, fetches the login code and opens the main screen. */
public class LaunchTest extends AppTest {

	@Test
	public void splashKeepsScreenFetchesCodeAndOpensMain() {
		Constant.setWidth(0);
		Constant.setDpi(0);
		File code = new File(app.getFilesDir(), "image/wx_logincode_image.png");
		// The folder is there but not the image, as after a failed fetch.
		code.getParentFile().mkdirs();
		StartActivity splash = open(StartActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		waitFor(() -> code.isFile() && shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(1920f, Constant.getWidth(), 0);
		assertEquals(160f, Constant.getDpi(), 0);
		assertEquals(1, server.codeRequests.size());
		assertEquals(DEVICE, server.codeRequests.get(0).get("scene").getAsString());
		started(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}
}
