package com.privoza.dictatetv.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.activity.PayActivity;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.entity.NotifyInfoEntity;

/**
 * Receives the push SDK's custom-message broadcast and hands the notice to the screen on top.
 * The message is JSON read into NotifyInfoEntity: "unbind" means the account signed in on another
 * device; "success" finishes a sign-in or a payment that the screen is waiting for.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		NotifyInfoEntity entity;
		try {
			entity = new Gson().fromJson(intent.getStringExtra(EXTRA_MESSAGE), NotifyInfoEntity.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return;
		}
		Activity top = ScreenManager.getScreenManager().currentActivity();
		if (entity == null || top == null) {
			return;
		}
		if ("unbind".equals(entity.getMessage())) {
			if (top instanceof BaseActivity) {
				((BaseActivity) top).unBindNitification();
			} else if (top instanceof MainActivity) {
				((MainActivity) top).unBindNitification();
			}
		} else if (top instanceof LoginActivity) {
			((LoginActivity) top).notifyMessage(entity);
		} else if (top instanceof PayActivity) {
			((PayActivity) top).notifyMessage(entity);
		}
	}
}
