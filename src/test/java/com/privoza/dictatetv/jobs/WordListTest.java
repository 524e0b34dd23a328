/*
 * Checks the word list screen for lesson 0 of book 1. The first test reads the flow layout's
 * labels, each with pinyin over its word, and confirms on a locked lesson, which starts payment
 * with userLessonId 1001_101. The second test unlocks the lesson and gives each voice a one-second
 * load. It taps a word without the clock moving and sees playback start once a second passes. It
 * then feeds a "complete" dictation result to one screen but not to a second; back on each gives
 * "complete" and RESULT_CANCELED.
 */
package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.LessonDictateActivity;
import com.privoza.dictatetv.ui.activity.PayActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's words with pinyin over each word; confirm asks for the unlock and, locked, opens payment. */
public class WordListTest extends AppTest {

	@Test
	public void showsWordsAndLockedLessonOpensPay() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		WordListActivity words = open(WordListActivity.class,
				new Intent().putExtra("type", "public").putExtra("LessonInfoEntity", Screens.lesson(0)));
		ViewGroup flow = words.findViewById(R.id.wordlist_flow);
		waitFor(() -> flow.getChildCount() > 0);
		String shown = "";
		for (int i = 0; i < flow.getChildCount(); i++) {
			// Joining every child with "|" checks order and count in one comparison; each label is
			// pinyin, a newline, then the word.
			shown += ((TextView) flow.getChildAt(i)).getText() + "|";
		}
		assertEquals("tiān\n天|dì\n地|rén\n人|nǐ\n你|", shown);

		words.findViewById(R.id.wordlist_btn_confirm).performClick();
		// Confirm asks the backend about the unlock first, so the start of payment is waited for.
		waitFor(() -> shadowOf(words).peekNextStartedActivity() != null);
		assertEquals("1001_101", started(words, PayActivity.class).getStringExtra("userLessonId"));
	}

	@Test
	public void aTappedWordLoadsWhileTheScreenGoesOnAndOnlyTheDictatedLessonIsComplete() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		server.unlocked.add("1001_101");
		// Each voice takes a second to load.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 1000));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		WordListActivity done = open(WordListActivity.class,
				new Intent().putExtra("type", "public").putExtra("LessonInfoEntity", Screens.lesson(0)));
		ViewGroup flow = done.findViewById(R.id.wordlist_flow);
		waitFor(() -> flow.getChildCount() > 0);
		long tapped = SystemClock.uptimeMillis();
		flow.getChildAt(0).performClick();
		// An unchanged clock shows that tapping a word whose voice takes 1000 ms to load does not
		// hold up the main thread.
		assertEquals(tapped, SystemClock.uptimeMillis());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Once the 1000 ms load delay has passed, the first player created has been started.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		done.findViewById(R.id.wordlist_btn_confirm).performClick();
		waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
		shadowOf(done).receiveResult(started(done, LessonDictateActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("type", "complete"));
		WordListActivity other = open(WordListActivity.class,
				new Intent().putExtra("type", "public").putExtra("LessonInfoEntity", Screens.lesson(1)));
		back(done);
		back(other);
		assertEquals("complete", shadowOf(done).getResultIntent().getStringExtra("type"));
		// The second list never received a dictation result, so going back leaves it cancelled.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
	}

	private void back(Activity screen) {
		// Back is sent as a key event through onKeyDown, the way a remote's back key reaches the
		// screen.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
