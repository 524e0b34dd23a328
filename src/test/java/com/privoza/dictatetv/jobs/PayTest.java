/*
 * Uses the word list of a lesson that is not unlocked, so confirm starts PayActivity. The test
 * checks the code image saved under files/image/pay, the price labels and the hint. The screen
 * must still be open 299.5 s after opening and finishing 1 s later. A second payment screen is
 * then opened and the lesson is unlocked on the server. That screen must finish with RESULT_OK and
 * type pay and clear nopayed, and returning its result to the word list must start dictation.
 */
package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.LessonDictateActivity;
import com.privoza.dictatetv.ui.activity.PayActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment screen shows the prices and a code, closes after 300 s unpaid, and once paid leads to dictation. */
public class PayTest extends AppTest {

	@Test
	public void showsPricesAndCodeClosesUnpaidAndLeadsToDictationOncePaid() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		// The lesson list keeps the open book's id.
		prefs().WriteStringToPreferences(app, "bookId", "1");
		WordListActivity words = open(WordListActivity.class,
				new Intent().putExtra("type", "public").putExtra("LessonInfoEntity", Screens.lesson(0)));
		waitFor(() -> ((ViewGroup) words.findViewById(R.id.wordlist_flow)).getChildCount() > 0);

		PayActivity pay = open(PayActivity.class, confirm(words));
		// Uptime taken just after opening is the base for the 300 s timeout. Idling to opened +
		// 299500 ms stops half a second short of it, and the next 1 s passes it.
		long opened = SystemClock.uptimeMillis();
		File codes = new File(app.getFilesDir(), "image/pay");
		// The directory is polled until it holds exactly one file, so no code or a second code
		// fails the test.
		waitFor(() -> codes.list() != null && codes.list().length == 1);
		File code = codes.listFiles()[0];
		assertTrue(code.getName().endsWith(".png") && code.length() > 0);
		assertEquals("  ¥9.9", text(pay, R.id.pay_tv_saleprice));
		assertEquals("19.9元", text(pay, R.id.pay_tv_originelprice));
		assertTrue(shown(pay.findViewById(R.id.pay_hint)));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(opened + 299500 - SystemClock.uptimeMillis()));
		assertFalse(pay.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pay.isFinishing());

		Intent toPay = confirm(words);
		PayActivity paid = open(PayActivity.class, toPay);
		// The unlock happens only after this screen has opened; 2 s of main-looper time is given
		// before waiting for it to finish.
		server.unlocked.add("1001_101");
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(paid::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
		assertEquals("pay", shadowOf(paid).getResultIntent().getStringExtra("type"));
		assertFalse(prefs().ReadBooleanFromPreferences(app, "nopayed"));
		// Delivers paid's result to words for the toPay request; words then starts dictation with
		// this lesson id.
		returnResult(words, toPay, paid);
		assertEquals("1001_101", started(words, LessonDictateActivity.class).getStringExtra("userLessonId"));
	}

	/** Confirm on the word list: the stand-in answers locked, and the payment screen is started. */
	private Intent confirm(WordListActivity words) {
		// The wait covers the reply to the unlock request made on confirm; started then checks
		// that the next activity is PayActivity and returns its intent.
		words.findViewById(R.id.wordlist_btn_confirm).performClick();
		waitFor(() -> shadowOf(words).peekNextStartedActivity() != null);
		return started(words, PayActivity.class);
	}
}
