/*
 * Drives LessonDictateActivity while recording every MediaPlayer shadow through
 * ShadowMediaPlayer's create listener, and moves time with the main looper's idleFor. The first
 * test takes the dictation intent from WordListActivity for an unlocked lesson. It steps through
 * the words with next and last, checks the female voice, then the male voice, then the automatic
 * advance. It then changes all three choices and checks that a new screen shows them, and that
 * after the last word the result intent carries the uid, the lesson id and four words. The second
 * test builds three words itself and checks which word is read after a pause and after a cancelled
 * result.
 */
package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.DictateFinishActivity;
import com.privoza.dictatetv.ui.activity.LessonDictateActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Dictation reads the words in turn, keeps its three choices, and opens the result screen after the last word. */
public class DictationTest extends AppTest {

	@Test
	public void readsWordsKeepsChoicesAndOpensResult() {
		// With uid 1001 and "1001_101" in the server's unlocked set, confirm on the word list
		// starts LessonDictateActivity, as asserted below.
		prefs().WriteStringToPreferences(app, "uid", "1001");
		server.unlocked.add("1001_101");
		WordListActivity words = open(WordListActivity.class,
				new Intent().putExtra("type", "public").putExtra("LessonInfoEntity", Screens.lesson(0)));
		waitFor(() -> ((ViewGroup) words.findViewById(R.id.wordlist_flow)).getChildCount() > 0);
		words.findViewById(R.id.wordlist_btn_confirm).performClick();
		waitFor(() -> shadowOf(words).peekNextStartedActivity() != null);
		Intent toDictate = started(words, LessonDictateActivity.class);
		Screens.voices(toDictate);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Shadows are added in creation order, so players.get(0) is the first player the screen
		// creates.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		LessonDictateActivity dictate = open(LessonDictateActivity.class, toDictate);
		// There are four words, so the counter starts at 1/4; next and last must move the counter
		// and the shown word together.
		assertEquals("1/4", text(dictate, R.id.lessondictate_tv_pb));
		dictate.findViewById(R.id.lessondictate_btn_next).performClick();
		assertEquals("2/4 地", text(dictate, R.id.lessondictate_tv_pb) + " " + text(dictate, R.id.lessondictate_tv_name));
		dictate.findViewById(R.id.lessondictate_btn_last).performClick();
		assertEquals("1/4 天", text(dictate, R.id.lessondictate_tv_pb) + " " + text(dictate, R.id.lessondictate_tv_name));
		// Read twice: the female voice, then the male voice, then the next word after 5 s.
		ShadowMediaPlayer voice = players.get(0);
		// The first player reads word 1011's female voice, and 150 ms later the same player holds
		// the male voice, so both reads go through one player.
		assertEquals(voice("1011_w"), voice.getDataSource());
		idle(150);
		assertEquals(voice("1011_m"), voice.getDataSource());
		// After the second read, the default 5 s interval passes and the screen advances to word 2
		// without a click.
		idle(150 + 5000);
		assertEquals("2/4 地", text(dictate, R.id.lessondictate_tv_pb) + " " + text(dictate, R.id.lessondictate_tv_name));

		// One click each flips show to hide, steps the interval from 5 to 8 s and changes reading
		// from twice to once; the preferences then hold false, 8000 and 1.
		dictate.findViewById(R.id.lessondictate_ll_see).performClick();
		dictate.findViewById(R.id.lessondictate_ll_space).performClick();
		dictate.findViewById(R.id.lessondictate_ll_read).performClick();
		assertFalse(prefs().ReadBooleanFromPreferences(app, "isShow"));
		assertEquals(8000, prefs().ReadLongFromPreferences(app, "delayMillis"));
		assertEquals(1, prefs().ReadIntegerFromPreferences(app, "readDegree"));

		// A new screen on the same intent must read those three preferences back, as its labels
		// show.
		LessonDictateActivity again = open(LessonDictateActivity.class, toDictate);
		assertEquals("隐藏 间隔8秒 读一次", text(again, R.id.lessondictate_tv_see) + " "
				+ text(again, R.id.lessondictate_tv_space) + " " + text(again, R.id.lessondictate_tv_read));
		// Three next clicks from 1/4 reach the last word, 4/4.
		for (int i = 0; i < 3; i++) {
			again.findViewById(R.id.lessondictate_btn_next).performClick();
		}
		assertEquals("4/4", text(again, R.id.lessondictate_tv_pb));
		// With one read and an 8 s interval, 150 + 8000 ms carries past the last word's gap, so
		// the result screen is started instead of another word.
		idle(150 + 8000);
		// obj is JSON text; wordlist holds the words joined by semicolons, so splitting on ";"
		// must give the 4 words.
		JsonObject score = JsonParser.parseString(started(again, DictateFinishActivity.class).getStringExtra("obj"))
				.getAsJsonObject();
		assertEquals("1001", score.get("uid").getAsString());
		assertEquals("1001_101", score.get("userLessonId").getAsString());
		assertEquals(4, score.get("wordlist").getAsString().split(";").length);
	}

	@Test
	public void aWordChosenWhilePausedOrAfterAnUnfinishedResultIsRead() {
		// The voice URLs are built on the running server and named after each word, so a player's
		// source identifies the word it reads.
		ArrayList<WordInfoEntity> words = new ArrayList<>();
		for (String word : new String[] { "天", "地", "人" }) {
			WordInfoEntity entity = new WordInfoEntity();
			entity.setDictation_word(word);
			entity.setWord_w_mp3_url(server.getServerUrl() + "voice/" + word + "_w.mp3");
			entity.setWord_m_mp3_url(server.getServerUrl() + "voice/" + word + "_m.mp3");
			words.add(entity);
		}
		Intent toDictate = new Intent().putExtra("WordListEntity", words).putExtra("userLessonId", "1001_101");
		Screens.voices(toDictate);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		LessonDictateActivity dictate = open(LessonDictateActivity.class, toDictate);
		// Paused in the gap after the first word, the next word is chosen; going on reads it.
		idle(250);
		// After 250 ms the first word is in its gap; play pauses, next selects word 2, and play
		// again resumes.
		View play = dictate.findViewById(R.id.lessondictate_btn_play);
		play.performClick();
		dictate.findViewById(R.id.lessondictate_btn_next).performClick();
		play.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("2/3", text(dictate, R.id.lessondictate_tv_pb));
		// Resuming must start the first player again, now on the chosen word, instead of leaving
		// it stopped.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// The result screen closes without an answer; the previous word is read again.
		dictate.findViewById(R.id.lessondictate_btn_next).performClick();
		// Next moves from 2/3 to 3/3; 300 ms of reading plus the 5 s interval ends the list and
		// starts DictateFinishActivity.
		idle(300 + 5000);
		Intent toResult = started(dictate, DictateFinishActivity.class);
		// RESULT_CANCELED with no data is a result screen closed without an answer. Last then
		// steps back to 2/3, and the newest player must hold word 2's female voice.
		shadowOf(dictate).receiveResult(toResult, Activity.RESULT_CANCELED, null);
		dictate.findViewById(R.id.lessondictate_btn_last).performClick();
		assertEquals("2/3", text(dictate, R.id.lessondictate_tv_pb));
		assertEquals(DataSource.toDataSource(words.get(1).getWord_w_mp3_url()), players.get(players.size() - 1).getDataSource());
	}

	/**
	 * Builds the expected data source for a named voice file under the server's voice path.
	 */
	private DataSource voice(String name) {
		return DataSource.toDataSource(server.getServerUrl() + "voice/" + name + ".mp3");
	}

	/**
	 * Advances the main looper's clock by millis and runs the tasks due by then, so delayed reads
	 * and advances happen without real waiting.
	 */
	private void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
