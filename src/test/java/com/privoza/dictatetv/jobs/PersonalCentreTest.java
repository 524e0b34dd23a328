/*
 * Opens PersonalActivity with uid 1001 and a shelf prepared on the server, and finds each pager
 * page by fragment class through fragment(). The first test checks several things. The avatar must
 * become a rounded drawable. Nine books must give two pages of eight with a next arrow. A tap on
 * the third book must start its lesson list. A custom lesson must open a word list of type define
 * whose confirm starts dictation at once. The second test adds 25 copies of books to make four
 * pages and checks the next arrow on the third page.
 */
package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.LessonDictateActivity;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.fragment.BookShelfFragment;
import com.privoza.dictatetv.ui.fragment.DefineLessonFragment;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre shows the avatar, the shelf 8 books a page, and custom lessons that dictate with no unlock. */
public class PersonalCentreTest extends AppTest {

	@Test
	public void showsAvatarShelfAndCustomLessons() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		// The avatar URL points at the server; the wait below passes only once the image is shown
		// through RoundedBitmapDisplayer's rounded drawable.
		prefs().WriteStringToPreferences(app, "logo_url", server.getServerUrl() + "img/user1001.png");
		// LinkedHashSet keeps insertion order, so books 1 to 8 fill the first page and book 9 is
		// alone on the second.
		server.shelves.put("1001", new LinkedHashSet<>(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9")));
		PersonalActivity personal = open(PersonalActivity.class, new Intent());
		ImageView avatar = personal.findViewById(R.id.personal_iv_logo);
		waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

		ViewGroup shelf = fragment(personal, BookShelfFragment.class);
		ViewPager pages = shelf.findViewById(R.id.shelf_viewpager);
		waitFor(() -> pages.getAdapter() != null);
		// Nine books at eight a page give 2 pages, because 9 / 8 is rounded up.
		assertEquals(2, pages.getAdapter().getCount());
		assertTrue(shown(shelf.findViewById(R.id.shelf_btn_next)));
		Screens.layOut(personal);
		GridView books = pages.getChildAt(0).findViewById(R.id.booklist_gridview);
		assertEquals(8, books.getCount());
		// Position 2 on the first page is the third book, whose id must be "3".
		books.performItemClick(books.getChildAt(2), 2, 2);
		Intent lessons = started(personal, LessonListActivity.class);
		assertEquals("3", ((BookInfoEntity) lessons.getSerializableExtra("BookInfoEntity")).getId());

		personal.findViewById(R.id.personal_btn_define).performClick();
		// After the define button, the custom lesson page is looked up by its fragment class.
		ViewGroup custom = fragment(personal, DefineLessonFragment.class);
		GridView lessonGrid = custom.findViewById(R.id.definelesson_gridview);
		waitFor(() -> lessonGrid.getAdapter() != null);
		lessonGrid.performItemClick(null, 0, 0);
		Intent toWords = started(personal, WordListActivity.class);
		assertEquals("define", toWords.getStringExtra("type"));
		WordListActivity words = open(WordListActivity.class, toWords);
		// The custom lesson's three words must all be shown before confirm is pressed.
		waitFor(() -> ((ViewGroup) words.findViewById(R.id.wordlist_flow)).getChildCount() == 3);
		// No unlock request: the dictation opens at once.
		words.findViewById(R.id.wordlist_btn_confirm).performClick();
		// The started activity is checked right after the click with no wait, and it carries the
		// custom lesson id c1.
		assertEquals("c1", started(words, LessonDictateActivity.class).getStringExtra("userLessonId"));
	}

	@Test
	public void aShelfOfFourPagesOffersTheNextPageFromTheThird() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		// Copies are added to the server's own book data, so each new shelf id resolves to a book.
		JsonArray books = server.data.getAsJsonArray("books");
		Set<String> shelf = new LinkedHashSet<>();
		for (int i = 0; i < 25; i++) {
			// i % 9 cycles through the first nine books as copy sources; the ids s0 to s24 make 25
			// new books and the whole shelf.
			JsonObject book = books.get(i % 9).getAsJsonObject().deepCopy();
			book.addProperty("id", "s" + i);
			books.add(book);
			shelf.add("s" + i);
		}
		server.shelves.put("1001", shelf);
		PersonalActivity personal = open(PersonalActivity.class, new Intent());
		ViewGroup shelfView = fragment(personal, BookShelfFragment.class);
		ViewPager pages = shelfView.findViewById(R.id.shelf_viewpager);
		waitFor(() -> pages.getAdapter() != null);
		// 25 books at eight a page make 3 full pages plus 1 more, so 4 pages.
		assertEquals(4, pages.getAdapter().getCount());
		Screens.layOut(personal);
		// Page by page, as the arrows go.
		pages.setCurrentItem(1, false);
		pages.setCurrentItem(2, false);
		assertTrue(shown(shelfView.findViewById(R.id.shelf_btn_next)));
	}

	/** The view of a page of the personal centre's pager. */
	private ViewGroup fragment(PersonalActivity personal, Class<?> page) {
		// Scans the activity's fragments and returns the view of the first one of the given class;
		// if none matches, it throws an AssertionError.
		for (Fragment f : personal.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				return (ViewGroup) f.getView();
			}
		}
		throw new AssertionError(page + " not shown");
	}
}
