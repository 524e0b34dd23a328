package com.privoza.dictatetv.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.receiver.PushMessageReceiver;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;
import com.privoza.dictatetv.ui.common.DownLoadManager;
import com.privoza.dictatetv.ui.common.ScreenManager;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update download's bookkeeping and the screen stack a sign-in with another account clears. */
public class CommonPartsTest extends AppTest {

	@Test
	public void downloadIgnoresOtherDownloadsAndFreesItsIdWhenItFails() {
		DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// Another app's download is under way, so the update's id is not the first one.
		long other = system.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:1/other.bin")));
		DownLoadManager.getInstance(app).DownLoad(server.getServerUrl() + "apk/dictation-1.1.apk");
		long id = prefs().ReadLongFromPreferences(app, "downloadId");
		assertTrue(id != other);
		shadowOf(shadowOf(system).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

		complete(other);
		assertEquals("", prefs().ReadStringFromPreferences(app, "apkPath"));
		assertEquals(id, prefs().ReadLongFromPreferences(app, "downloadId"));

		shadowOf(shadowOf(system).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
		complete(id);
		assertEquals("", prefs().ReadStringFromPreferences(app, "apkPath"));
		// Freed: the next update offer may start a download again.
		assertEquals(0, prefs().ReadLongFromPreferences(app, "downloadId"));
	}

	private void complete(long id) {
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void signInWithAnotherAccountClosesAllScreensButSignIn() {
		// This TV is bound to 1001: the start record stores it as uid and olduid.
		server.bind(DEVICE, "1001", "http://127.0.0.1/1001.png");
		MainActivity main = open(MainActivity.class, new Intent());
		waitFor(() -> prefs().ReadStringFromPreferences(app, "olduid").equals("1001"));
		PersonalActivity personal = open(PersonalActivity.class, new Intent());
		// Signed in elsewhere: the dialog leads to sign-in again.
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("type", "rebind"));

		app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_RECEIVED)
				.putExtra(PushMessageReceiver.EXTRA_MESSAGE,
						"{\"message\":\"success\",\"uid\":\"2002\",\"headimgurl\":\"http://127.0.0.1/u.png\"}")
				.setPackage(app.getPackageName()));
		shadowOf(getMainLooper()).idle();

		assertEquals("2002", prefs().ReadStringFromPreferences(app, "uid"));
		assertTrue(main.isFinishing());
		assertTrue(personal.isFinishing());
		// Only sign-in stays on the stack; it finishes itself after opening the main screen anew.
		assertSame(login, ScreenManager.getScreenManager().currentActivity());
		ScreenManager.getScreenManager().popActivity(login);
		assertEquals(null, ScreenManager.getScreenManager().currentActivity());
		Intent restart = started(login, MainActivity.class);
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(login.isFinishing());
		assertFalse(shadowOf(login).getResultCode() == Activity.RESULT_OK);
	}
}
