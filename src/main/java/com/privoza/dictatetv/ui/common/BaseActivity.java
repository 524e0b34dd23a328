package com.privoza.dictatetv.ui.common;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens. A BaseTask owned by a screen calls doLongTask off the main thread, then
 * updateUI with its result, or netWorkError when there is no network.
 */
public class BaseActivity extends FragmentActivity {

	/** Runs off the main thread; its result goes to updateUI. Nothing to do by default. */
	public Object doLongTask() {
		return null;
	}

	/** Runs on the main thread after doLongTask. Nothing to show by default. */
	public void updateUI(Object result) {
	}

	/** Called instead of doLongTask when there is no network. Nothing to show by default. */
	public void netWorkError() {
	}

	/**
	 * Called when a push notice says the account signed in on another device. Screens that show
	 * the dialog leading to sign-in again override it; the others ignore the notice.
	 */
	public void unBindNitification() {
	}
}
