package com.privoza.dictatetv;

import android.app.Application;
import android.provider.Settings;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;

/**
 * The app's start: keeps the device id that the login code and the backend calls carry, and
 * readies the image loader that the personal centre shows the avatar with.
 */
public class DictateApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SharePreferencesOperate.getInstance().WriteStringToPreferences(this, "ANDROID_ID",
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		Constant.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}
}
