/*
 * Follows an update from offer to install prompt. Raising the backend's first version to code 2
 * makes the main screen offer an update. Confirming enqueues a DownloadManager request for the APK
 * and stores its id as downloadId. Marking that request successful and broadcasting
 * download-complete stores apkPath. A second main screen then offers the install, and its confirm
 * starts an ACTION_VIEW intent with the package-archive type and that path.
 */
package com.privoza.dictatetv.jobs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A newer version offers an update, downloads it, keeps its path and offers to install it on the next launch. */
public class UpdateTest extends AppTest {

	@Test
	public void newerVersionDownloadsAndIsOfferedForInstall() {
		JsonObject version = server.data.getAsJsonArray("versions").get(0).getAsJsonObject();
		// Version code 2 makes the backend's version newer than the app's, which is what brings up
		// the update offer.
		version.addProperty("version_code", 2);
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// Another download holds the first id, so the app's id is not the unset 0.
		downloads.enqueue(new DownloadManager.Request(Uri.parse(server.getServerUrl() + "other.bin")));

		MainActivity main = open(MainActivity.class, new Intent());
		waitFor(() -> dialog("是否更新？") != null);
		dialog("是否更新？").findViewById(R.id.positiveButton).performClick();
		long id = prefs().ReadLongFromPreferences(app, "downloadId");
		DownloadManager.Request request = shadowOf(downloads).getRequest(id);
		// Id 1 shows the app's request is the second one the download manager received.
		assertEquals(1, id);
		assertEquals(server.getServerUrl() + "apk/dictation-1.0.apk", shadowOf(request).getUri().toString());

		// The request is marked successful before the broadcast, so the completion handler finds
		// it finished when it runs.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(getMainLooper()).idle();
		String apk = prefs().ReadStringFromPreferences(app, "apkPath");
		assertEquals("dictation-1.0.apk", new File(apk).getName());

		MainActivity next = open(MainActivity.class, new Intent());
		// No waiting is needed here: the install offer is already showing once open returns.
		dialog("是否现在安装").findViewById(R.id.positiveButton).performClick();
		Intent install = shadowOf(next).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk, install.getData().getPath());
	}

	/** The shown dialog whose message holds text, or null. */
	private Dialog dialog(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView message = d.findViewById(R.id.message);
			// getShownDialogs also returns dialogs since dismissed, hence the isShowing check;
			// dialogs without a message view are skipped.
			if (d.isShowing() && message != null && message.getText().toString().contains(text)) {
				return d;
			}
		}
		return null;
	}
}
