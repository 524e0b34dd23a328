/*
 * Drives the rebind flow through push messages. For a signed-in uid, the main screen opens the
 * personal centre. An "unbind" push then raises a dialog, and its confirm closes that screen.
 * Handed that result, the main screen starts login. A "success" push carrying uid and avatar URL
 * then finishes login with RESULT_OK and stores uid, olduid and logo_url. push delivers each
 * message as the broadcast the app listens for and drains the main looper, so the handlers have
 * run before the next assertion.
 */
package com.privoza.dictatetv.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.privoza.dictatetv.AppTest;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "signed in elsewhere" on the personal centre leads to sign-in again; a "success" notice finishes sign-in. */
public class PushNoticeTest extends AppTest {

	@Test
	public void unbindLeadsToSignInAndSuccessFinishesIt() {
		MainActivity main = open(MainActivity.class, new Intent());
		// The uid is written only after the start record has stored browser_id, and then 我的 leads
		// to the personal centre instead of the login code that SignInTest sees with no uid.
		waitFor(() -> !prefs().ReadStringFromPreferences(app, "browser_id").isEmpty());
		prefs().WriteStringToPreferences(app, "uid", "1001");
		main.findViewById(R.id.main_ll_my).performClick();
		Intent toPersonal = started(main, PersonalActivity.class);
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, toPersonal).setup().get();

		push("{\"message\":\"unbind\"}");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您当前账号已在其他设备上登录\n请重新扫码登录",
				((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		assertTrue(personal.isFinishing());
		// Passing the personal screen's result back to main is what makes main start the login
		// screen asked for next.
		returnResult(main, toPersonal, personal);
		Intent toLogin = started(main, LoginActivity.class);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

		push("{\"message\":\"success\",\"uid\":\"1001\",\"headimgurl\":\"http://127.0.0.1/img/user1001.png\"}");
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("1001", prefs().ReadStringFromPreferences(app, "uid"));
		assertEquals("1001", prefs().ReadStringFromPreferences(app, "olduid"));
		assertEquals("http://127.0.0.1/img/user1001.png", prefs().ReadStringFromPreferences(app, "logo_url"));
	}

	/** The push SDK's custom message, as it reaches the app. */
	private void push(String json) {
		app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
				.putExtra("cn.jpush.android.MESSAGE", json).setPackage(app.getPackageName()));
		// Idling runs the receiver and anything it posts, so a dialog or a finishing screen is
		// already visible to the caller's next assertion.
		shadowOf(getMainLooper()).idle();
	}
}
