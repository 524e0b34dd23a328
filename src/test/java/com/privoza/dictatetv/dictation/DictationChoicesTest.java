/*
 * Checks that a dictation screen opened on preferences that were never written shows its default
 * choices (word shown, 5 s interval, read twice). It also checks that each tap on the interval
 * choice steps 5, 8, 12 s in a loop and writes the new value to the delayMillis preference, and
 * that a later screen starts from that value. Each test opens its own LessonDictateActivity
 * through dictate() with the same two words and lesson id, so preferences written by one screen
 * are read by the next.
 */
package com.privoza.dictatetv.dictation;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.LessonDictateActivity;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Dictation's three choices on a TV that never stored them, and the whole interval cycle. */
public class DictationChoicesTest extends AppTest {

	/**
	 * Gson accepts this single-quoted, unquoted-key form and yields two entries with only the word
	 * and pinyin set; every other WordInfoEntity field stays unset.
	 */
	private final ArrayList<WordInfoEntity> words = new Gson().fromJson(
			"[{dictation_word:'天',word_pinyin:'tiān'},{dictation_word:'地',word_pinyin:'dì'}]",
			new TypeToken<ArrayList<WordInfoEntity>>() {}.getType());

	private LessonDictateActivity dictate() {
		return open(LessonDictateActivity.class,
				new Intent().putExtra("WordListEntity", words).putExtra("userLessonId", "1001_101"));
	}

	/**
	 * Joins the three choice labels (see, space, read) with single spaces so that one assertion
	 * covers all three; for example, the defaults give "显示 间隔5秒 读二次".
	 */
	private String choices(LessonDictateActivity screen) {
		return text(screen, R.id.lessondictate_tv_see) + " " + text(screen, R.id.lessondictate_tv_space) + " "
				+ text(screen, R.id.lessondictate_tv_read);
	}

	@Test
	public void unsetPreferencesShowTheWordEveryFiveSecondsReadTwice() {
		// Unset, the preferences read true, 0 and -1.
		assertTrue(prefs().ReadBooleanFromPreferences(app, "isShow"));
		assertEquals(0, prefs().ReadLongFromPreferences(app, "delayMillis"));
		assertEquals(-1, prefs().ReadIntegerFromPreferences(app, "readDegree"));
		LessonDictateActivity screen = dictate();
		// The unset values read above must map to these labels: an interval of 0 shows as the
		// first 5 s step, and readDegree -1 shows as reading twice.
		assertEquals("显示 间隔5秒 读二次", choices(screen));
		// With isShow unset (true), the word area is visible and the time area is hidden; both are
		// checked, so swapped visibilities fail.
		assertTrue(shown(screen.findViewById(R.id.lessondictate_ll_word)));
		assertFalse(shown(screen.findViewById(R.id.lessondictate_ll_time)));
	}

	@Test
	public void intervalCyclesFiveEightTwelveAndIsKept() {
		LessonDictateActivity screen = dictate();
		View space = screen.findViewById(R.id.lessondictate_ll_space);
		// Starting from the default 5 s, five clicks must go 8, 12, then wrap to 5, then 8 and 12
		// again, so the wrap is covered once and the run ends on 12000.
		long[] cycle = { 8000, 12000, 5000, 8000, 12000 };
		for (long delay : cycle) {
			space.performClick();
			// The label is the millisecond value in seconds (8000 / 1000 = 8 gives "间隔8秒"), and
			// the preference must already hold the new value after each click.
			assertEquals("间隔" + delay / 1000 + "秒", text(screen, R.id.lessondictate_tv_space));
			assertEquals(delay, prefs().ReadLongFromPreferences(app, "delayMillis"));
		}
		// The next dictation starts at 12 s, and the cycle goes on from there.
		LessonDictateActivity next = dictate();
		// The new screen reads delayMillis 12000 and shows 12 s, while the other two choices stay
		// at their defaults.
		assertEquals("显示 间隔12秒 读二次", choices(next));
		next.findViewById(R.id.lessondictate_ll_space).performClick();
		// From 12 s, the next click wraps to 5 s, so the cycle continues from the stored value
		// instead of restarting at 8 s.
		assertEquals("间隔5秒", text(next, R.id.lessondictate_tv_space));
	}
}
