/*
 * Reads and writes one value per call in the private preferences file named by NAME, through one
 * lazily created instance. Each write commits at once, so a read that follows sees the new value.
 * The defaults apply only to keys that have never been written.
 */
package com.privoza.dictatetv.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and sign-in state, in one preferences file. Unset values read as
 * "" (String), true (Boolean), -1 (Integer) and 0 (Long).
 */
public class SharePreferencesOperate {

	private static final String NAME = "dictatetv";

	private static SharePreferencesOperate instance;

	public static synchronized SharePreferencesOperate getInstance() {
		if (instance == null) {
			instance = new SharePreferencesOperate();
		}
		return instance;
	}

	private SharedPreferences getPreferences(Context context) {
		// Asks the Context for the file on every call instead of keeping it; any Context of the
		// app reaches the same file, because the name is fixed.
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String ReadStringFromPreferences(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public void WriteStringToPreferences(Context context, String key, String value) {
		// commit() writes synchronously on the calling thread, so the value is on disk when the
		// method returns if the write succeeds.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public boolean ReadBooleanFromPreferences(Context context, String key) {
		// An unset key reads true, so a flag that should start as off must be written as false
		// first.
		return getPreferences(context).getBoolean(key, true);
	}

	public void WriteBooleanToPreferences(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public int ReadIntegerFromPreferences(Context context, String key) {
		return getPreferences(context).getInt(key, -1);
	}

	public void WriteIntegerToPreferences(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public long ReadLongFromPreferences(Context context, String key) {
		// 0 is also the value DownLoadManager writes to clear downloadId, so a cleared key and an
		// unset key read the same.
		return getPreferences(context).getLong(key, 0);
	}

	public void WriteLongToPreferences(Context context, String key, long value) {
		getPreferences(context).edit().putLong(key, value).commit();
	}
}
