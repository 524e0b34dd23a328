package com.privoza.dictatetv.ui.common;

import android.app.Activity;

import com.privoza.dictatetv.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were opened: each screen pushes itself in onCreate and
 * pops itself in onDestroy.
 */
public class ScreenManager {

	private static ScreenManager instance;
	private List<Activity> activityStack = new ArrayList<Activity>();

	public static synchronized ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** Removes the screen from the stack; the screen finishes itself. */
	public void popActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** The screen opened last, or null when none is open. */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
	}

	/** Finishes every open screen. */
	public void popAllActivity() {
		List<Activity> activities = new ArrayList<Activity>(activityStack);
		activityStack.clear();
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	/** Finishes every open screen except the sign-in screen. */
	public void popAllActivityButLogin() {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!(activity instanceof LoginActivity)) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}
}
