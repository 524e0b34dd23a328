/*
 * Opens the main screen and reads each tab's R.id.tab_name text to check the eight tabs in order.
 * It then clicks grade tabs and reads the book ids from each tab fragment's grid adapter, in
 * adapter order. In the second half, the server is stopped before the second grade tab loads. The
 * test checks the failure hint, starts a new server, points Constant at its URL and presses the
 * hint's retry button, which must fill that tab's grid.
 */
package com.privoza.dictatetv.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's grade tabs list the backend's books; a failed load offers a retry that loads them. */
public class BrowseBooksTest extends AppTest {

	@Test
	public void tabsListBooksByGradeAndRetryAfterFailure() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		TabWidget tabs = main.findViewById(android.R.id.tabs);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tab_name)).getText().toString());
		}
		assertEquals(Arrays.asList("全部课程", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "手机版"), titles);

		// Child 1 is the first grade tab. The main looper is idled so the fragment transaction
		// that adds the "One" fragment runs before it is looked up by tag.
		tabs.getChildAt(1).performClick();
		shadowOf(getMainLooper()).idle();
		GridView grade1 = grid(main, "One");
		// The adapter is polled until it is set, because the book list arrives asynchronously.
		waitFor(() -> grade1.getAdapter() != null);
		assertEquals(Arrays.asList("1", "2", "3"), ids(grade1));

		// The backend is down when 二年级 opens: the failure shows, and retry loads once it is back.
		server.stop();
		tabs.getChildAt(2).performClick();
		shadowOf(getMainLooper()).idle();
		View page = main.getSupportFragmentManager().findFragmentByTag("Two").getView();
		waitFor(() -> shown(page.findViewById(R.id.hint_ll)));
		assertEquals("网络请求失败", ((TextView) page.findViewById(R.id.hint_tv)).getText().toString());
		// The new server answers on its own URL, so Constant must point at it before retry;
		// otherwise the retry would still go to the stopped one.
		server = new StandInServer(0);
		Constant.setServer_url(server.getServerUrl());
		page.findViewById(R.id.hint_btn).performClick();
		GridView grade2 = grid(main, "Two");
		waitFor(() -> grade2.getAdapter() != null);
		assertTrue(shown(grade2));
		assertEquals(Arrays.asList("4", "5"), ids(grade2));
	}

	/**
	 * Finds a tab's grid through the fragment tagged with the tab's name; this throws if that
	 * fragment has no view yet, so it is called only after the tab was clicked.
	 */
	private GridView grid(MainActivity main, String tab) {
		return main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.booklist_gridview);
	}

	/**
	 * Adapter items are BookInfoEntity objects, and their ids in adapter order form the list
	 * compared against the expected ids.
	 */
	private List<String> ids(GridView grid) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			ids.add(((BookInfoEntity) grid.getAdapter().getItem(i)).getId());
		}
		return ids;
	}
}
