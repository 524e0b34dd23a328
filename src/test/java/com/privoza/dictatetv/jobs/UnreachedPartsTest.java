/*
 * Exercises parts directly, without a screen leading to them: VoicePlayer, the word grid adapter,
 * the time formatters and the code-pay screen. The first test plays a registered 65 s clip and
 * checks the total and current labels and the seek bar. It then builds one grid cell, checks the
 * time strings and opens the pay screen. The second test plays the same clip and lets over a
 * second pass so the player's timer has queued an update. It then stops the player and checks that
 * mediaPlayer is null and any new Timer- thread has ended.
 */
package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.WXCodePayActivity;
import com.privoza.dictatetv.ui.adapter.WordList_GridView_Adapter;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;
import com.privoza.dictatetv.ui.view.VoicePlayer;
import com.privoza.dictatetv.util.DateString;
import com.privoza.dictatetv.util.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts no screen reaches still do their part: voice player, word grid, times, the code-pay screen. */
public class UnreachedPartsTest extends AppTest {

	@Test
	public void voicePlayerWordGridTimesAndCodePayScreen() {
		String clip = server.getServerUrl() + "voice/1011.mp3";
		// Registering 65000 ms for the URL gives the shadow player a duration with no download; 65
		// s is shown as 01:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(65000, 0));
		SeekBar seek = new SeekBar(app);
		TextView current = new TextView(app);
		TextView total = new TextView(app);
		VoicePlayer player = new VoicePlayer(seek, current, total);
		player.playUrl(clip);
		// Idling runs the player's prepared callback, which fills the labels and enables the seek
		// bar.
		shadowOf(getMainLooper()).idle();
		assertEquals("01:05", total.getText().toString());
		assertEquals("00:00", current.getText().toString());
		assertTrue(seek.isEnabled());
		player.stop();

		List<WordInfoEntity> words = new Gson().fromJson("[{dictation_word:'花,草'}]",
				new TypeToken<List<WordInfoEntity>>() {}.getType());
		TextView word = new WordList_GridView_Adapter(app, words).getView(0, null, new GridView(app)).findViewById(R.id.item_tv_name);
		// Only the part of dictation_word before the comma is shown: "花,草" gives "花".
		assertEquals("花", word.getText().toString());

		// The dictation's elapsed time and a custom lesson's name.
		assertEquals("01:05", DateUtil.showDirectTime(65));
		// 3725 s is 1 h 2 min 5 s and gives hh:mm:ss, while 65 s stays as mm:ss.
		assertEquals("01:02:05", DateUtil.showDirectTime(3725));
		String year = DateString.getInstance().getCurrentYear();
		// A time in the current year loses its year, while 2001 keeps it; the year is read at run
		// time, so this case holds in any year.
		assertEquals("09-02\n19:30", DateString.getInstance().LessonTime(year + "-09-02 19:30"));
		assertEquals("2001-09-02\n19:30", DateString.getInstance().LessonTime("2001-09-02 19:30"));

		assertNotNull(open(WXCodePayActivity.class, new Intent()).findViewById(R.id.wxcodepay_iv));
	}

	@Test
	public void stoppingTheVoicePlayerEndsItsTimerAndATickQueuedBeforeFindsNoPlayer() throws InterruptedException {
		String clip = server.getServerUrl() + "voice/1011.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(65000, 0));
		// Threads alive before the player starts are noted, so only a timer started by this player
		// is checked below.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		VoicePlayer player = new VoicePlayer(new SeekBar(app), new TextView(app), new TextView(app));
		player.playUrl(clip);
		shadowOf(getMainLooper()).idle();
		// The timer's thread queues a progress update each second while the clip plays.
		Thread.sleep(1200);
		// An update queued but not yet run leaves the main looper not idle, which shows the timer
		// fired during the sleep.
		assertFalse(shadowOf(getMainLooper()).isIdle());
		player.stop();
		// The tick queued before stop now runs with mediaPlayer already null, the case this test
		// is named for.
		shadowOf(getMainLooper()).idle();
		assertNull(player.mediaPlayer);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				// join gives the timer thread up to a second to end after stop before its state is
				// checked.
				thread.join(1000);
				assertFalse(thread.isAlive());
			}
		}
	}
}
