/*
 * Checks what a tap on a book in the main screen's "All" grid does. With no uid, it starts
 * LoginActivity with type bind. With uid 1001, the book is added to that uid's shelf on the server
 * and LessonListActivity is started with the book. The lesson list is then opened from that
 * intent, and its category menu and first page of word cards are checked after a forced layout.
 * The second test destroys the main screen right after a tap and checks that the shelf still gains
 * the book but nothing is started.
 */
package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a book asks for sign-in, else adds it to the shelf and lists its lessons by category. */
public class OpenBookTest extends AppTest {

	@Test
	public void tapAddsBookAndListsItsLessons() {
		MainActivity main = open(MainActivity.class, new Intent());
		GridView grid = main.getSupportFragmentManager().findFragmentByTag("All").getView()
				.findViewById(R.id.booklist_gridview);
		// The start record leaves uid empty: the device is not bound.
		waitFor(() -> grid.getAdapter() != null && !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());
		// Position 0 is the first book in the grid.
		grid.performItemClick(null, 0, 0);
		assertEquals("bind", started(main, LoginActivity.class).getStringExtra("type"));

		// Writing uid directly makes the device count as bound. The same tap now waits on a server
		// reply, hence the wait for the started activity.
		prefs().WriteStringToPreferences(app, "uid", "1001");
		grid.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Set.of("1") requires book 1, and only book 1, on this uid's shelf.
		assertEquals(Set.of("1"), server.shelves.get("1001"));
		Intent intent = started(main, LessonListActivity.class);
		// The BookInfoEntity passed on is the tapped book, checked by its name.
		assertEquals("语文 一年级上册", ((BookInfoEntity) intent.getSerializableExtra("BookInfoEntity")).getBook_name());

		LessonListActivity list = open(LessonListActivity.class, intent);
		LinearLayout menu = list.findViewById(R.id.resourcelist_ll_menu);
		waitFor(() -> menu.getChildCount() > 0);
		// Menu children are TextViews in category order; each title plus a space builds the
		// expected string, including the trailing space.
		String tabs = "";
		for (int i = 0; i < menu.getChildCount(); i++) {
			tabs += ((TextView) menu.getChildAt(i)).getText() + " ";
		}
		assertEquals("识字 写字表 课文 ", tabs);

		ViewPager pager = list.findViewById(R.id.resourcelist_pager);
		// Until layout runs, the pager and grid have no child views, so Screens.layOut comes
		// before reading them.
		Screens.layOut(list);
		GridView cards = pager.getChildAt(0).findViewById(R.id.mgv);
		// The first category page holds two cards. The first card has four words, each shown as
		// pinyin over the word, with the count 共4字; the second card's title is 金木水火土.
		assertEquals(2, cards.getChildCount());
		ViewGroup words = cards.getChildAt(0).findViewById(R.id.gv_flow);
		assertEquals(4, words.getChildCount());
		assertEquals("tiān\n天", ((TextView) words.getChildAt(0)).getText().toString());
		assertEquals("共4字", ((TextView) cards.getChildAt(0).findViewById(R.id.tv)).getText().toString());
		assertEquals("金木水火土", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void aBookAddedAfterTheScreenWasLeftOpensNothing() throws InterruptedException {
		// Built with a controller so the screen can be paused, stopped and destroyed by hand right
		// after the tap.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		MainActivity main = screen.get();
		GridView grid = main.getSupportFragmentManager().findFragmentByTag("All").getView()
				.findViewById(R.id.booklist_gridview);
		waitFor(() -> grid.getAdapter() != null && !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());
		prefs().WriteStringToPreferences(app, "uid", "1001");
		// Position 1 is book 2; the screen is torn down at once after this tap, while the shelf
		// request is still in flight.
		grid.performItemClick(null, 1, 1);
		screen.pause().stop().destroy();
		waitFor(() -> server.shelves.containsKey("1001"));
		// The looper is idled about 30 times over roughly 300 ms, so a late reply has time to be
		// posted and run before the checks.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(Set.of("2"), server.shelves.get("1001"));
		// The shelf holds only book 2, and the destroyed screen started no activity.
		assertNull(shadowOf(main).peekNextStartedActivity());
	}
}
