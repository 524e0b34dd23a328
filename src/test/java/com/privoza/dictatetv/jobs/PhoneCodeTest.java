package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 手机版 tab fetches the mini-program code once, keeps it in files and shows it. */
public class PhoneCodeTest extends AppTest {

	@Test
	public void phoneTabFetchesCodeOnceAndShowsIt() throws Exception {
		File code = new File(app.getFilesDir(), "image/wx_logincode_image.png");
		ImageView first = phoneTab();
		waitFor(() -> shownFromFile(first));
		byte[] png = Files.readAllBytes(code.toPath());
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
		assertEquals(1, server.codeRequests.size());

		// Another opening shows the kept image and fetches nothing.
		ImageView again = phoneTab();
		waitFor(() -> shownFromFile(again));
		Thread.sleep(200);
		shadowOf(getMainLooper()).idle();
		assertEquals(1, server.codeRequests.size());
		assertTrue(code.isFile());
	}

	private ImageView phoneTab() {
		MainActivity main = open(MainActivity.class, new Intent());
		((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(7).performClick();
		shadowOf(getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentByTag("Phone").getView().findViewById(R.id.qrcode_iv);
	}

	/** The view shows (fading in from the placeholder) a decoded image, not the ic_empty error image. */
	private boolean shownFromFile(ImageView view) {
		Drawable shown = view.getDrawable();
		if (shown instanceof TransitionDrawable) {
			shown = ((TransitionDrawable) shown).getDrawable(1);
		}
		return shown instanceof GlideDrawable;
	}
}
