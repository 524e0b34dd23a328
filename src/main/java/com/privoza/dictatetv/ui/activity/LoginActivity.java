/*
 * Shows a login code image for this device and waits for an account to be bound to it, then closes
 * with RESULT_OK. onCreate reuses the cached image under filesDir/image or starts a BaseTask,
 * whose doLongTask fetches a token and downloads the image; updateUI then reads the shared fields
 * code and resultData to show the image or delete the file. While the screen is visible, a 2 s
 * handler loop runs UidTask, which asks the server for a uid using the same device id that was
 * sent as the image's scene, and either stores the uid and finishes or reschedules itself. A
 * separate 1 s tick closes the screen after 300 ticks, and notifyMessage gives a second way to
 * finish when a success notification arrives.
 */
package com.privoza.dictatetv.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.LoginParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.NotifyInfoEntity;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.privoza.dictatetv.util.Util;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();

	private BaseTask task;
	private UidTask uidTask;
	private LinearLayout info_ll;
	private ImageView code_iv;
	private TextView wx_tv, hint_tv, tab11, tab12, tab21, tab22, tab31, tab32,
			tab41, tab42;
	private LoginParameterAdapterEntity parameterAdapterEntity;
	private Gson gson;
	/**
	 * url holds the token query string first and is then reused for the JSON body of the image
	 * request; resultData carries the token response from doLongTask to updateUI.
	 */
	private String url, resultData, access_token, deviceId, type;
	/**
	 * Stays -1 unless the image request ran; updateUI treats 1 as a saved image and any other
	 * value as a failure.
	 */
	private int code = -1;
	private File file;
	/**
	 * totalNum counts poll messages and totalTime counts 1 s ticks; neither is ever reset.
	 */
	private long totalNum = 0, totalTime = 0;
	/**
	 * Message 0 is the close timer tick and message 1 is a uid poll; both runnables only send
	 * these messages, so all the counting happens here.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				totalTime++;
				// 300 ticks at 1 s apart close the screen about five minutes after onCreate.
				if (totalTime >= 300) {
					LoginActivity.this.finish();
				}
				mHandler.postDelayed(timeRunnable, 1000);
				break;
			case 1:
				totalNum++;
				// Because totalNum is never reset, messages 1 through 149 each start a request;
				// the 150th starts none, and since only UidTask reposts runnable, polling stops
				// for good unless onResume posts it again.
				if (totalNum < 150) {
					uidTask = new UidTask();
					uidTask.execute();
				}
				break;
			}
			super.handleMessage(msg);
		}

	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// postDelayed 每隔2s执行
			mHandler.sendEmptyMessage(1);
		}
	};
	Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			// postDelayed 每隔1s执行
			mHandler.sendEmptyMessage(0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ScreenManager.getScreenManager().pushActivity(this);
		// A type of "rebind" changes what the back key does in onKeyDown.
		type = this.getIntent().getStringExtra("type");
		gson = new Gson();
		// The stored device id is sent as the image's scene and is also the key that UidTask polls
		// with.
		deviceId = SharePreferencesOperate.getInstance()
				.ReadStringFromPreferences(this, "ANDROID_ID");
		parameterAdapterEntity = DpiUtil.getInstance().getLoginParameAdapter();
		initView();
		file = new File(getFilesDir().getPath() + "/image",
				"wx_logincode_image.png");
		// A cached image skips the network fetch; updateUI deletes the file on every failure, so
		// the next launch fetches it again instead of showing a bad image.
		if (file.exists()) {
			Glide.with(LoginActivity.this).load(file)
					// 加载中显示的图片
					.placeholder(R.drawable.ic_empty)
					// 当加载错误时才使用
					.error(R.drawable.ic_empty)
					.into(code_iv);
		} else {
			task = new BaseTask(LoginActivity.this, true, "初始化中，请稍候...");
			task.execute();
		}
		// The 1 s tick starts with the screen and keeps counting while it is paused.
		mHandler.postDelayed(timeRunnable, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The uid poll runs while the screen is shown; onPause and onStop remove it.
		mHandler.postDelayed(runnable, 2000);
	}

	private void initView() {
		code_iv = (ImageView) findViewById(R.id.login_iv_code);
		info_ll = (LinearLayout) findViewById(R.id.login_ll_info);
		wx_tv = (TextView) findViewById(R.id.login_tv_wx);
		tab11 = (TextView) findViewById(R.id.login_tv_tab11);
		tab12 = (TextView) findViewById(R.id.login_tv_tab12);
		tab21 = (TextView) findViewById(R.id.login_tv_tab21);
		tab22 = (TextView) findViewById(R.id.login_tv_tab22);
		tab31 = (TextView) findViewById(R.id.login_tv_tab31);
		tab32 = (TextView) findViewById(R.id.login_tv_tab32);
		tab41 = (TextView) findViewById(R.id.login_tv_tab41);
		tab42 = (TextView) findViewById(R.id.login_tv_tab42);
		hint_tv = (TextView) findViewById(R.id.login_tv_hint);
		// These casts assume the image and info views sit in a LinearLayout and the label sits in
		// a RelativeLayout; a different parent in the layout throws ClassCastException.
		LinearLayout.LayoutParams code_lp = (LinearLayout.LayoutParams) code_iv
				.getLayoutParams();
		code_lp.width = (int) dpToPx(parameterAdapterEntity.getCode_width_size());
		code_lp.height = (int) dpToPx(parameterAdapterEntity
				.getCode_height_size());
		RelativeLayout.LayoutParams wx = (RelativeLayout.LayoutParams) wx_tv
				.getLayoutParams();
		wx.leftMargin = (int) dpToPx(parameterAdapterEntity
				.getWx_tv_left_size());
		wx.bottomMargin = (int) dpToPx(parameterAdapterEntity
				.getWx_tv_bottom_size());
		wx_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getWx_tv_size());
		LinearLayout.LayoutParams content = (LinearLayout.LayoutParams) info_ll
				.getLayoutParams();
		content.height = (int) dpToPx(parameterAdapterEntity
				.getContent_height_size());
		// Only the height of the info block is fixed; its width follows its content.
		content.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		content.leftMargin = (int) dpToPx(parameterAdapterEntity
				.getContent_left_size());
		// The first text in each row uses the big size and the second uses the small size.
		tab11.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_big_size());
		tab12.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_small_size());
		tab21.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_big_size());
		tab22.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_small_size());
		tab31.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_big_size());
		tab32.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_small_size());
		tab41.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_big_size());
		tab42.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getContent_tv_small_size());
		hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getWx_tv_size());
	}

	@Override
	public Object doLongTask() {
		Map<String, String> maps = new HashMap<>();
		maps.put("appid", "YOUR_WX_APPID");
		maps.put("secret", "YOUR_WX_APP_SECRET");
		url = StringUtil.getInstance().createLinkStirng(maps);
		resultData = HttpOperate.getInstance().getWX_Token(url);
		if (resultData != null && !resultData.equals("")) {
			try {
				JSONObject jObject = new JSONObject(resultData);
				// The error is detected by searching the raw text for "errcode", not by checking
				// for a JSON key.
				if (resultData.contains("errcode")) {
					ToastUtil.showMsg(LoginActivity.this,
							jObject.getString("errmsg"));
				} else {
					access_token = jObject.getString("access_token");
					Map<String, Object> map = new HashMap<>();
					// The device id goes in as scene, which lets a scan of the image be matched to
					// the uid that UidTask later asks for by the same id.
					map.put("scene", deviceId);
					map.put("page", "pages/desktop/desktop");
					map.put("width", "430");
					map.put("auto_color", true);
					url = gson.toJson(map);
					// The returned status is kept in code for updateUI; if the JSON parse fails
					// before this point, code stays -1.
					code = HttpOperate.getInstance().getWX_CodeImg(
							access_token,
							url,
							getFilesDir().getPath() + "/image",
							"wx_logincode_image.png");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The result is passed through the fields code and resultData, not through this return
		// value.
		return null;
	}

	@Override
	public void updateUI(Object result) {
		super.updateUI(result);
		// Three cases: -1 means no image request was made, so the toast uses the token error text
		// when there is one; 1 shows the saved file; any other value is a failed download.
		if (code == -1) {
			if (resultData != null && !resultData.equals("")) {
				if (file != null && file.exists()) {
					file.delete();
				}
				try {
					JSONObject jObject = new JSONObject(resultData);
					if (resultData.contains("errcode")) {
						ToastUtil.showMsg(LoginActivity.this,
								jObject.getString("errmsg"));
					} else {
						ToastUtil.showMsg(LoginActivity.this, "初始化失败，请稍后重试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showMsg(LoginActivity.this, "初始化失败，请稍后重试");
				}
			} else {
				ToastUtil.showMsg(LoginActivity.this, "初始化失败，请稍后重试");
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		} else if (code == 1) {
			// This is the same path that getWX_CodeImg was told to write to and that onCreate
			// checks.
			file = new File(getFilesDir().getPath() + "/image",
					"wx_logincode_image.png");
			Glide.with(LoginActivity.this).load(file)
					// 加载中显示的图片
					.placeholder(R.drawable.ic_empty)
					// 当加载错误时才使用
					.error(R.drawable.ic_empty)
					.into(code_iv);
		} else {
			ToastUtil.showMsg(LoginActivity.this, "初始化失败，请稍后重试");
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Both runnables are removed so that no tick or poll reaches the handler after the screen
		// is destroyed.
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
		}
		if (timeRunnable != null) {
			mHandler.removeCallbacks(timeRunnable);
		}
		if (uidTask != null) {
			uidTask.cancel(true);
		}
		// This matches the pushActivity call in onCreate and keeps the ScreenManager stack in
		// step.
		ScreenManager.getScreenManager().popActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping the poll here means UidTask never runs while the screen is hidden; onResume
		// starts it again with a fresh 2 s delay.
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
		}
		if (uidTask != null) {
			uidTask.cancel(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This repeats the onPause cleanup; removing callbacks that are not there and cancelling a
		// finished task have no effect.
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
		}
		if (uidTask != null) {
			uidTask.cancel(true);
		}
	}

	/**
	 * Multiplies by the display density; for example, 200 dp at density 2.0 gives 400 px.
	 */
	private float dpToPx(float dp) {
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
		return px;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int action = event.getAction();
		// Only the key press is handled; the release is passed straight to super.
		if (action == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// In rebind mode, back clears the whole activity stack; super.onKeyDown then
				// handles back as usual.
				if ("rebind".equals(type)) {
					ScreenManager.getScreenManager().popAllActivity();
				}
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void notifyMessage(NotifyInfoEntity entity) {
		// Any message other than "success", including null, is ignored and the screen stays open.
		if (entity.getMessage() != null
				&& entity.getMessage().equals("success")) {
			SharePreferencesOperate.getInstance().WriteStringToPreferences(
					this, "uid", entity.getUid());
			SharePreferencesOperate.getInstance().WriteStringToPreferences(
					this, "logo_url", entity.getHeadimgurl());
			String olduid = SharePreferencesOperate.getInstance()
					.ReadStringFromPreferences(this, "olduid");
			// No stored previous uid, or the same uid as before, counts as the same account: the
			// uid is remembered and the caller gets RESULT_OK.
			if (olduid == null || olduid.equals("")
					|| olduid.equals(entity.getUid())) {
				SharePreferencesOperate.getInstance()
						.WriteStringToPreferences(this, "olduid",
								entity.getUid());
				Intent data = new Intent();
				data.putExtra("result", "ok");
				this.setResult(RESULT_OK, data);
				this.finish();
			} else {
				// A different account drops every screen except this one and restarts MainActivity
				// with CLEAR_TOP, so nothing from the old account stays open.
				ScreenManager.getScreenManager().popAllActivityButLogin();
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
			}
		}
	}

	/**
	 * Each instance makes one request; further polls come from reposting runnable, not from this
	 * task looping.
	 */
	class UidTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			return HttpOperate.getInstance().getUidByDeviceId(deviceId);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && !result.equals("")) {
				try {
					JSONObject jObject = new JSONObject(result);
					boolean success = jObject.getBoolean("success");
					if (success) {
						// Removing the pending poll first keeps another request from starting
						// while this one stores the uid and finishes; unlike notifyMessage, this
						// path does not update olduid.
						mHandler.removeCallbacks(runnable);
						if (uidTask != null) {
							uidTask.cancel(true);
						}
						JSONObject object = jObject.getJSONObject("data");
						String uid = object.getString("uid");
						String logo_url = object.getString("headimgurl");
						SharePreferencesOperate.getInstance()
								.WriteStringToPreferences(LoginActivity.this,
										"uid", uid);
						SharePreferencesOperate.getInstance()
								.WriteStringToPreferences(LoginActivity.this,
										"logo_url", logo_url);
						Intent data = new Intent();
						data.putExtra("result", "ok");
						LoginActivity.this.setResult(RESULT_OK, data);
						LoginActivity.this.finish();
					} else {
						// The account is not bound yet, so the server is asked again in 2 s.
						mHandler.postDelayed(runnable, 2000);
					}
				} catch (JSONException e) {
					// A malformed response is asked again in 2 s, as an empty one is.
					e.printStackTrace();
					mHandler.postDelayed(runnable, 2000);
				}
			} else {
				mHandler.postDelayed(runnable, 2000);
			}
		}

	}

}
