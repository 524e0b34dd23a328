/*
 * Runs the owner's doLongTask on a background thread and hands the result to the owner's updateUI
 * on the main thread, optionally behind a LoadingDialog that shows the hint. The constructor used
 * decides whether activity or fragment is the owner, and every later step picks the owner by
 * checking activity for null.
 */
package com.privoza.dictatetv.task;

import android.content.Context;
import android.os.AsyncTask;

import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.BaseFragment;
import com.privoza.dictatetv.ui.view.LoadingDialog;
import com.privoza.dictatetv.util.CheckHttpUtil;

/**
 * Runs the owner's doLongTask off the main thread and hands the result to its updateUI,
 * optionally behind a LoadingDialog. Without a network it calls the owner's netWorkError and
 * does not run.
 */
public class BaseTask extends AsyncTask<Void, Void, Object> {

	private BaseActivity activity;
	private BaseFragment fragment;
	private Context context;
	private boolean showDialog;
	private String hint;
	private LoadingDialog dialog;

	public BaseTask(BaseActivity activity, boolean showDialog, String hint) {
		this.activity = activity;
		this.context = activity;
		this.showDialog = showDialog;
		this.hint = hint;
	}

	public BaseTask(BaseFragment fragment, boolean showDialog, String hint) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
		this.showDialog = showDialog;
		this.hint = hint;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!CheckHttpUtil.isNetWorkAvailable(context)) {
			if (activity != null) {
				activity.netWorkError();
			} else {
				fragment.netWorkError();
			}
			// Cancelling before doInBackground starts means it never runs and onPostExecute is not
			// reached, so netWorkError is the only callback the owner gets.
			cancel(true);
			return;
		}
		if (showDialog) {
			dialog = new LoadingDialog(context).setMessage(hint);
			dialog.show();
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		// Runs on a worker thread, so doLongTask must not touch views; its return value, null
		// included, goes to updateUI unchanged.
		return activity != null ? activity.doLongTask() : fragment.doLongTask();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A dialog exists only when showDialog was set and the network check passed; the isShowing
		// check skips one that is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (activity != null) {
			activity.updateUI(result);
		} else {
			fragment.updateUI(result);
		}
	}
}
