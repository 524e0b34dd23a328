package com.privoza.dictatetv.ui.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version's APK with the system DownloadManager into the app's external
 * Downloads folder. The download's id is kept as "downloadId"; when that download completes
 * successfully, the file's path is kept as "apkPath" and the next launch offers to install it.
 */
public class DownLoadManager {

	private static DownLoadManager instance;
	private Context context;

	public static synchronized DownLoadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownLoadManager();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void DownLoad(String url) {
		final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
				url.substring(url.lastIndexOf("/") + 1));
		final long downloadId = downloadManager.enqueue(request);
		SharePreferencesOperate.getInstance().WriteLongToPreferences(context, "downloadId", downloadId);
		// Registered on the application, so the download is followed after the screen closes.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
					return;
				}
				context.unregisterReceiver(this);
				Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
				if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
						== DownloadManager.STATUS_SUCCESSFUL) {
					String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					SharePreferencesOperate.getInstance().WriteStringToPreferences(context, "apkPath",
							Uri.parse(localUri).getPath());
				} else {
					// A failed download frees the slot, so the next update offer can start another.
					SharePreferencesOperate.getInstance().WriteLongToPreferences(context, "downloadId", 0);
				}
				cursor.close();
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
}
