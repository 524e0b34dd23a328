/*
 * Checks the hint each list shows in place of its content when the backend has nothing, refuses,
 * or cannot be reached. hint waits for the hint layout and returns its text, plus " +retry" when
 * the retry button is shown. The tests edit server.data before any screen opens, so the screens
 * load the altered data. The first test covers an empty grade tab, a book without lessons, an
 * unknown book, a lesson without words and an unknown lesson. The second covers an empty shelf and
 * no custom lessons for user 2002. The third turns the network off and checks that each list's
 * task ends cancelled with no loading dialog.
 */
package com.privoza.dictatetv.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;
import com.privoza.dictatetv.ui.activity.WordListActivity;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.fragment.BookShelfFragment;
import com.privoza.dictatetv.ui.fragment.DefineLessonFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What each list screen shows when the backend has nothing, refuses, or cannot be reached. */
public class ListRepliesTest extends AppTest {

	private final Gson gson = new Gson();

	/** The hint a screen or page shows in place of its list: its text, and whether retry is offered. */
	private String hint(View page) {
		// The hint only appears after the list's background request ends, so it is polled for.
		waitFor(() -> shown(page.findViewById(R.id.hint_ll)));
		return ((TextView) page.findViewById(R.id.hint_tv)).getText()
				+ (shown(page.findViewById(R.id.hint_btn)) ? " +retry" : "");
	}

	private JsonElement dataBook(String id) {
		for (JsonElement book : server.data.getAsJsonArray("books")) {
			if (book.getAsJsonObject().get("id").getAsString().equals(id)) {
				return book;
			}
		}
		// An unknown id fails the test at once, naming the id.
		throw new AssertionError(id);
	}

	private LessonListActivity lessons(String bookId) {
		return open(LessonListActivity.class, new Intent().putExtra("BookInfoEntity",
				gson.fromJson("{id:'" + bookId + "',book_name:'语文 六年级上册'}", BookInfoEntity.class)));
	}

	private WordListActivity words(String userLessonId) {
		return open(WordListActivity.class, new Intent().putExtra("type", "public").putExtra("LessonInfoEntity",
				gson.fromJson("{dictation_user_lesson_id:'" + userLessonId + "'}", LessonInfoEntity.class)));
	}

	@Test
	public void emptyOrRefusedPublicLists() {
		prefs().WriteStringToPreferences(app, "uid", "1001");
		// The backend has no 六年级 book now, book 9 no lessons, and lesson 801 no words.
		dataBook("9").getAsJsonObject().addProperty("grade", "七年级");
		dataBook("9").getAsJsonObject().add("lessons", new JsonArray());
		// Lesson 0 of book 8 is lesson 801, opened below for user 1001 as 1001_801.
		dataBook("8").getAsJsonObject().getAsJsonArray("lessons").get(0).getAsJsonObject()
				.add("words", new JsonArray());

		MainActivity main = open(MainActivity.class, new Intent());
		((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(6);
		// Idling after switching to tab 6 creates its fragment, which is then found by the tag
		// "Six".
		shadowOf(getMainLooper()).idle();
		View grade6 = main.getSupportFragmentManager().findFragmentByTag("Six").getView();
		assertEquals("暂无书籍", hint(grade6));
		assertFalse(shown(grade6.findViewById(R.id.booklist_gridview)));

		LessonListActivity noLessons = lessons("9");
		assertEquals("此书籍下暂无课程，敬请期待...", hint(noLessons.getWindow().getDecorView()));
		assertFalse(shown(noLessons.findViewById(R.id.resourcelist_pager)));
		// A book the backend does not know: success false.
		assertEquals("网络请求失败 +retry", hint(lessons("99").getWindow().getDecorView()));

		WordListActivity noWords = words("1001_801");
		// The word list leaves its retry button as it is (the other lists hide it when empty).
		assertEquals("此课程下暂无词语，敬请期待...", hint(noWords.getWindow().getDecorView()).replace(" +retry", ""));
		assertFalse(shown(noWords.findViewById(R.id.wordlist_flow)));
		assertFalse(shown(noWords.findViewById(R.id.wordlist_btn_confirm)));
		// An unknown lesson gets success false, and then the word list offers retry like the other
		// lists.
		assertEquals("网络请求失败 +retry", hint(words("1001_999").getWindow().getDecorView()));
	}

	@Test
	public void emptyShelfAndNoCustomLessons() {
		// 2002 has added no book and made no lesson.
		prefs().WriteStringToPreferences(app, "uid", "2002");
		PersonalActivity personal = open(PersonalActivity.class, new Intent());
		// The personal screen's pager makes its pages only once it is laid out at a real size.
		layOut(personal);
		View shelf = page(personal, BookShelfFragment.class);
		assertEquals("暂无书籍，快去添加吧", hint(shelf));
		assertFalse(shown(shelf.findViewById(R.id.shelf_viewpager)));

		((ViewPager) personal.findViewById(R.id.personal_viewpager)).setCurrentItem(1);
		// Laying out again after moving to item 1 creates the custom-lesson page.
		layOut(personal);
		View custom = page(personal, DefineLessonFragment.class);
		assertEquals("暂无自定义课程", hint(custom));
		assertFalse(shown(custom.findViewById(R.id.definelesson_gridview)));
	}

	@Test
	public void withoutNetworkTheListsFailWithoutAsking() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A DISCONNECTED wifi network is made the active one, so the app's connectivity check
		// finds no connection.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

		// A page's task (the book grid) and a screen's task (the lesson list).
		MainActivity main = open(MainActivity.class, new Intent());
		Fragment all = main.getSupportFragmentManager().findFragmentByTag("All");
		LessonListActivity list = lessons("1");
		for (Object owner : new Object[] { all, list }) {
			BaseTask task = task(owner);
			// A cancelled AsyncTask still reaches FINISHED, so that status is waited for before
			// isCancelled is checked.
			waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
			assertTrue(task.isCancelled());
		}
		assertEquals("网络请求失败 +retry", hint(all.getView()));
		assertFalse(shown(all.getView().findViewById(R.id.booklist_gridview)));
		assertEquals("网络请求失败 +retry", hint(list.getWindow().getDecorView()));
		assertFalse(shown(list.findViewById(R.id.resourcelist_pager)));
		// No loading dialog was opened for a request that was never made.
		assertNull(ShadowDialog.getLatestDialog());
	}

	private static BaseTask task(Object owner) throws Exception {
		// getDeclaredField looks only at the owner's own class, so both the fragment and the
		// activity must declare a field named task themselves; reflection is needed because it is
		// private.
		Field field = owner.getClass().getDeclaredField("task");
		field.setAccessible(true);
		return (BaseTask) field.get(owner);
	}

	private static View page(PersonalActivity personal, Class<? extends Fragment> type) {
		for (Fragment page : personal.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(page)) {
				return page.getView();
			}
		}
		// A page that was never made fails with the fragment's class name.
		throw new AssertionError(type.getSimpleName());
	}

	/**
	 * Measures and lays out the whole window at 1920x1080, then idles, so pagers and grids create
	 * their pages.
	 */
	private static void layOut(Activity screen) {
		View root = screen.getWindow().getDecorView();
		root.measure(MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY));
		root.layout(0, 0, 1920, 1080);
		shadowOf(getMainLooper()).idle();
	}
}
