/*
 * Both methods look up this package's own PackageInfo with flags 0 and return one field of it.
 */
package com.privoza.dictatetv.ui.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, compared with the backend's latest version.
 */
public class CurrentVersion {

	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the lookup throws, it logs the trace and returns -1; getVerName returns "" in
			// that case.
			return -1;
		}
	}

	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
