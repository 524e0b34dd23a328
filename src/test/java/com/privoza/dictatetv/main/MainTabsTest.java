/*
 * Drives the main screen under Robolectric against the test base's server. It switches TabHost
 * tabs and checks that each tab's page fragment and view survive being hidden and shown, and that
 * re-creating a page's view does not add its books twice. It also checks that book cards show the
 * marks the server sends for the signed-in user. Pages are looked up by fragment tag, "All" and
 * "One", and their book grids are read from them.
 */
package com.privoza.dictatetv.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.fragment.BookListFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs keep their pages, and a book card marks what the user added, bought and what is on sale. */
public class MainTabsTest extends AppTest {

	private MainActivity main;

	private Fragment page(String tag) {
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private GridView grid(String tag) {
		return page(tag).getView().findViewById(R.id.booklist_gridview);
	}

	/**
	 * Switches tabs, then runs the main looper's pending work so the fragment transactions queued
	 * by the switch have taken effect before the caller inspects pages.
	 */
	private void tab(int index) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void tabsKeepTheirPageAndBooksAcrossChanges() {
		main = open(MainActivity.class, new Intent());
		waitFor(() -> grid("All").getAdapter() != null);
		Fragment all = page("All");
		View allView = all.getView();
		tab(1);
		waitFor(() -> grid("One").getAdapter() != null);
		Fragment one = page("One");

		tab(0);
		// Back on the first tab, the same fragment and view return, and the other page is hidden
		// rather than removed.
		assertSame(all, page("All"));
		assertSame(allView, all.getView());
		assertFalse(all.isHidden());
		assertTrue(one.isHidden());
		assertEquals(9, grid("All").getAdapter().getCount());
		tab(1);
		assertSame(one, page("One"));
		assertTrue(all.isHidden());
		assertEquals(3, grid("One").getAdapter().getCount());
		// Two pages made, each once (Glide keeps a fragment of its own there too).
		int pages = 0;
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			pages += fragment instanceof BookListFragment ? 1 : 0;
		}
		assertEquals(2, pages);
	}

	@Test
	public void aPageWhoseViewIsMadeAnewShowsItsBooksOnce() {
		main = open(MainActivity.class, new Intent());
		waitFor(() -> grid("All").getAdapter() != null);
		// As a host that detaches its hidden pages does.
		Fragment all = page("All");
		// Detaching tears down the page's view and attaching builds a new one. A count of 9, not a
		// doubled list, shows the books are not appended to what the page already held.
		main.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
		main.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
		waitFor(() -> grid("All").getAdapter() != null);
		assertEquals(9, grid("All").getAdapter().getCount());
	}

	@Test
	public void bookCardsMarkAddedBoughtAndDiscounted() {
		// 1001 has books 1 and 2 on the shelf and paid for every lesson of books 2 and 4.
		server.bind(DEVICE, "1001", "http://127.0.0.1/1001.png");
		prefs().WriteStringToPreferences(app, "uid", "1001");
		server.shelves.put("1001", new LinkedHashSet<>(Arrays.asList("1", "2")));
		server.unlocked.addAll(Arrays.asList("1001_201", "1001_202", "1001_203", "1001_401", "1001_402", "1001_403"));
		main = open(MainActivity.class, new Intent());
		waitFor(() -> grid("All").getAdapter() != null);
		GridView grid = grid("All");
		// book: label, shown, sale badge shown
		String[] expected = { "已添加 true true", "已购买 true false", "已添加 false true", "已购买 true true" };
		// Book 3 is neither on the shelf nor fully paid, so its label is hidden while the sale
		// badge stays. Book 4 is paid but not shelved and shows the second text, so payment
		// outranks the shelf.
		for (int i = 0; i < expected.length; i++) {
			// Each card is built fresh with no view to recycle, so no earlier card's state carries
			// over.
			View card = grid.getAdapter().getView(i, null, grid);
			TextView label = card.findViewById(R.id.item_tv_add);
			assertEquals("book " + (i + 1), expected[i], label.getText() + " " + shown(label) + " "
					+ shown(card.findViewById(R.id.item_iv_hint)));
		}
	}
}
