/*
 * Walks a dictation from the lesson list to the result screen and checks each of its three exits.
 * User 1001, with lesson 1001_101 unlocked, picks the first card, confirms the words and steps
 * through all four. The result screen then uploads the score, and its menu, refresh and next
 * buttons each close with RESULT_OK and a type of "menu", "reload" or "forward". Feeding "reload"
 * back restarts the dictation at 1/4. Feeding "forward" back through dictation, word list and
 * lesson list opens lesson 1001_102, and the first card now shows three full stars. A second test
 * checks that destroying the result screen ends its media player.
 */
package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.DictateFinishActivity;
import com.privoza.dictatetv.ui.activity.LessonDictateActivity;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The result screen uploads the score and shows it; its buttons go back, start again or on to the next lesson. */
public class ResultTest extends AppTest {

	@Test
	public void uploadsScoreAndEachButtonLeadsOn() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		// Without this unlock, confirming the word list opens payment instead of dictation, as
		// WordListTest shows.
		server.unlocked.add("1001_101");
		LessonListActivity list = open(LessonListActivity.class, new Intent().putExtra("BookInfoEntity", Screens.book()));
		ViewPager pager = list.findViewById(R.id.resourcelist_pager);
		waitFor(() -> pager.getAdapter() != null);
		Screens.layOut(list);
		GridView cards = pager.getChildAt(0).findViewById(R.id.mgv);
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		Intent toWords = started(list, WordListActivity.class);
		WordListActivity words = open(WordListActivity.class, toWords);
		waitFor(() -> ((ViewGroup) words.findViewById(R.id.wordlist_flow)).getChildCount() > 0);
		words.findViewById(R.id.wordlist_btn_confirm).performClick();
		waitFor(() -> shadowOf(words).peekNextStartedActivity() != null);
		Intent toDictate = started(words, LessonDictateActivity.class);
		// The clips are registered before the dictation screen opens, so each word's two voice
		// URLs have a duration when its players load them.
		Screens.voices(toDictate);
		LessonDictateActivity dictate = open(LessonDictateActivity.class, toDictate);

		Intent toResult = dictateAll(dictate);
		DictateFinishActivity result = open(DictateFinishActivity.class, toResult);
		waitFor(() -> !server.scores.isEmpty());
		assertEquals("1001_101", server.scores.get(0).get("userLessonId").getAsString());
		// The upload reaches the backend keyed by user lesson id, and stars holds what the backend
		// recorded for that id.
		assertEquals(Integer.valueOf(3), server.stars.get("1001_101"));
		assertEquals("4", text(result, R.id.finish_tv_num));
		assertEquals(String.valueOf(toResult.getLongExtra("durTime", -1)), text(result, R.id.finish_tv_time));
		assertEquals("menu", press(result, R.id.finish_menu));

		// A fresh result screen is opened for each button, because each press finishes the screen
		// it is made on.
		DictateFinishActivity reload = open(DictateFinishActivity.class, toResult);
		assertEquals("reload", press(reload, R.id.finish_refresh));
		returnResult(dictate, toResult, reload);
		// After "reload" the dictation is back on the first of its four words.
		assertEquals("1/4", text(dictate, R.id.lessondictate_tv_pb));

		toResult = dictateAll(dictate);
		DictateFinishActivity forward = open(DictateFinishActivity.class, toResult);
		assertEquals("forward", press(forward, R.id.finish_next));
		returnResult(dictate, toResult, forward);
		// Results are handed back one screen at a time, innermost first, so each screen sees the
		// result the one above it gave before passing its own down.
		returnResult(words, toDictate, dictate);
		returnResult(list, toWords, words);
		Intent next = started(list, WordListActivity.class);
		assertEquals("1001_102", ((LessonInfoEntity) next.getSerializableExtra("LessonInfoEntity")).getDictation_user_lesson_id());
		Screens.layOut(list);
		for (int star : new int[] { R.id.item_iv_star1, R.id.item_iv_star2, R.id.item_iv_star3 }) {
			ImageView image = cards.getChildAt(0).findViewById(star);
			assertEquals(R.drawable.star_full, shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void leavingTheResultScreenReleasesItsSound() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<DictateFinishActivity> result = Robolectric.buildActivity(DictateFinishActivity.class,
				new Intent(app, DictateFinishActivity.class).putExtra("obj", "{\"userLessonId\":\"1001_101\",\"score\":3}")).setup();
		result.get().findViewById(R.id.finish_menu).performClick();
		result.pause().stop().destroy();
		// players.get(0) is the first media player the result screen made; END is the state a
		// released player ends in.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	/** Steps to the last word and lets it be read twice and the interval pass: the result screen is started. */
	private Intent dictateAll(LessonDictateActivity dictate) {
		View next = dictate.findViewById(R.id.lessondictate_btn_next);
		// Three presses of next move from the first of four words to the last.
		for (int i = 0; i < 3; i++) {
			next.performClick();
		}
		// Moving the main clock on 5300 ms runs the last word's playback and the wait after it,
		// and once that wait is over the result screen has been started.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300 + 5000));
		return started(dictate, DictateFinishActivity.class);
	}

	/** Presses a button of the result screen; it must close with RESULT_OK and give back its type. */
	private String press(DictateFinishActivity screen, int button) {
		screen.findViewById(button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The type extra tells the dictation screen which exit was chosen.
		return shadowOf(screen).getResultIntent().getStringExtra("type");
	}
}
