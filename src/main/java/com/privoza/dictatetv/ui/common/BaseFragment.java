package com.privoza.dictatetv.ui.common;

import android.support.v4.app.Fragment;

/**
 * Base of the pages. A BaseTask owned by a page calls doLongTask off the main thread, then
 * updateUI with its result, or netWorkError when there is no network.
 */
public class BaseFragment extends Fragment {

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
}
