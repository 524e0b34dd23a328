/*
 * Checks the usage records the app sends. With the device bound to 1001, the main screen creates a
 * "start" record carrying the device id. That record's key becomes browser_id, and its reply sets
 * uid and olduid to 1001. Opening a lesson list for book 1 adds a second record, of kind
 * "register", with uid and sales_id. Destroying that screen sets the record's state to "updated".
 */
package com.privoza.dictatetv.jobs;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LessonListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The main screen's start record keeps browser_id and uid; a lesson list registers a record and updates it on leave. */
public class UsageRecordTest extends AppTest {

	@Test
	public void startRecordKeepsUserAndLessonListRegistersThenUpdates() {
		server.bind(DEVICE, "1001", server.getServerUrl() + "img/user1001.png");
		open(MainActivity.class, new Intent());
		waitFor(() -> !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());
		JsonObject start = server.records.get(prefs().ReadStringFromPreferences(app, "browser_id"));
		assertEquals("start", start.get("kind").getAsString());
		assertEquals(DEVICE, start.get("deviceid").getAsString());
		assertEquals("1001", prefs().ReadStringFromPreferences(app, "uid"));
		assertEquals("1001", prefs().ReadStringFromPreferences(app, "olduid"));

		ActivityController<LessonListActivity> list = Robolectric.buildActivity(LessonListActivity.class,
				new Intent(app, LessonListActivity.class).putExtra("BookInfoEntity", Screens.book())).setup();
		waitFor(() -> server.records.size() == 2);
		// The lesson list's record is the backend's second, held under key "2".
		JsonObject record = server.records.get("2");
		assertEquals("register", record.get("kind").getAsString());
		assertEquals("1001", record.get("uid").getAsString());
		assertEquals("1", record.get("sales_id").getAsString());
		list.pause().stop().destroy();
		// The update goes out in the background after destroy, so its state is polled for rather
		// than read once.
		waitFor(() -> record.get("state").getAsString().equals("updated"));
	}
}
