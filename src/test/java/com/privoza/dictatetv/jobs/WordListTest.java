package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.PayActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J6: a lesson's words with pinyin over each word; confirm asks for the unlock and, locked, opens payment. */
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
			shown += ((TextView) flow.getChildAt(i)).getText() + "|";
		}
		assertEquals("tiān\n天|dì\n地|rén\n人|nǐ\n你|", shown);

		words.findViewById(R.id.wordlist_btn_confirm).performClick();
		waitFor(() -> shadowOf(words).peekNextStartedActivity() != null);
		assertEquals("1001_101", started(words, PayActivity.class).getStringExtra("userLessonId"));
	}
}
