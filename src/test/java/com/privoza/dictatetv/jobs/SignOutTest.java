/*
 * Signs user 1001 out from the personal centre and checks both sides. With the device bound and
 * book 1 on the user's shelf, the main screen's All and One tabs show book 1's added mark.
 * Pressing exit finishes the personal screen with RESULT_OK and type "exit" and empties uid and
 * olduid. The backend then reports no uid for the device. Handed that result, the main screen
 * starts login with type "bind" and hides the added mark in both grids.
 */
package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TabWidget;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;
import com.privoza.dictatetv.ui.common.HttpOperate;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashSet;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 退出 unbinds the device and clears the ids; the main screen asks for sign-in and drops the books' added marks. */
public class SignOutTest extends AppTest {

	@Test
	public void exitUnbindsClearsIdsAndMainResetsBooks() {
		server.bind(DEVICE, "1001", "http://127.0.0.1/img/user1001.png");
		server.shelves.put("1001", new LinkedHashSet<>(List.of("1")));
		prefs().WriteStringToPreferences(app, "uid", "1001");
		MainActivity main = open(MainActivity.class, new Intent());
		((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		// Idling after the tab click lets the One tab's fragment be created, so it can be found by
		// tag.
		shadowOf(getMainLooper()).idle();
		// Both grids and the start record fill in from background work, so all three are polled
		// for together.
		waitFor(() -> added(main, "All") != null && added(main, "One") != null
				&& !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());
		assertTrue(shown(added(main, "All")));
		assertTrue(shown(added(main, "One")));

		main.findViewById(R.id.main_ll_my).performClick();
		Intent started = started(main, PersonalActivity.class);
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, started).setup().get();
		personal.findViewById(R.id.personal_btn_exit).performClick();
		waitFor(personal::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(personal).getResultCode());
		assertEquals("exit", shadowOf(personal).getResultIntent().getStringExtra("type"));
		assertEquals("", prefs().ReadStringFromPreferences(app, "uid"));
		assertEquals("", prefs().ReadStringFromPreferences(app, "olduid"));
		// The backend is asked directly through the HTTP client: with the binding gone it answers
		// success false.
		assertTrue(HttpOperate.getInstance().getUidByDeviceId(DEVICE).contains("\"success\":false"));

		returnResult(main, started, personal);
		assertEquals("bind", started(main, LoginActivity.class).getStringExtra("type"));
		assertFalse(shown(added(main, "All")));
		assertFalse(shown(added(main, "One")));
	}

	/** The added mark of the first book in a tab's grid, once the grid shows it. */
	private View added(MainActivity main, String tab) {
		GridView grid = main.getSupportFragmentManager().findFragmentByTag(tab).getView()
				.findViewById(R.id.booklist_gridview);
		// An empty grid gives null rather than throwing, which keeps waitFor polling until the
		// first item exists.
		return grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.item_tv_add);
	}
}
