package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the entities the lists pass on, layout at the TV's size, the words' voices. */
final class Screens {

	private static final Gson GSON = new Gson();

	/** Book 1 of the stand-in as the book grid passes it on. */
	static BookInfoEntity book() {
		return GSON.fromJson("{id:'1',grade:'一年级',book_name:'语文 一年级上册',book_publish_brief:'人教版'}", BookInfoEntity.class);
	}

	/** A lesson of book 1 for user 1001, read from the stand-in's lesson list as the lesson list reads it. */
	static LessonInfoEntity lesson(int index) {
		String reply = HttpOperate.getInstance().getLessonList("uid=1001&bookId=1&pageIndex=1&pageSize=500&category=");
		return GSON.fromJson(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data")
				.getAsJsonArray("lessonList").get(index), LessonInfoEntity.class);
	}

	/** Registers a 100 ms clip for both voices of each word a dictation is opened with. */
	@SuppressWarnings("unchecked")
	static void voices(Intent toDictate) {
		for (WordInfoEntity word : (List<WordInfoEntity>) toDictate.getSerializableExtra("WordListEntity")) {
			for (String url : new String[] { word.getWord_w_mp3_url(), word.getWord_m_mp3_url() }) {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100, 0));
			}
		}
	}

	/** Lays a screen out at 1920x1080, so that pagers and grids make their pages and items. */
	static void layOut(Activity screen) {
		View root = screen.getWindow().getDecorView();
		root.measure(MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY));
		root.layout(0, 0, 1920, 1080);
		shadowOf(getMainLooper()).idle();
	}
}
