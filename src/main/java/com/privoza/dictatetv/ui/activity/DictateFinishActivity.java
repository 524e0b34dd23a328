/*
 * Shows the end-of-dictation screen: it displays the word count and duration passed in the
 * launching intent, and sizes its text and buttons from DpiUtil's finish-screen parameters. On
 * creation it starts a BaseTask and begins streaming a sound through a MediaPlayer that is
 * prepared asynchronously and started in onPrepared. doLongTask uploads the score and stores the
 * response in resultData, which updateUI then parses; the returned object is always null. Each of
 * the three buttons finishes the activity with a "type" extra telling the caller what to do next.
 */
package com.privoza.dictatetv.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.percent.PercentFrameLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.entity.FinishParameterAdapterEntity;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.util.DpiUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DictateFinishActivity extends BaseActivity
		implements
			View.OnClickListener,
			MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnPreparedListener {

	private LinearLayout time_ll;
	private PercentFrameLayout menu_fl, refresh_fl, next_fl;
	private TextView num_tv, hint1_tv, hint2_tv, hint3_tv, hint4_tv, time_tv;
	/**
	 * Holds the sp and dp sizes that initView applies to the text views and buttons.
	 */
	private FinishParameterAdapterEntity parameterAdapterEntity;
	private int wordNum;
	private long durTime;
	/**
	 * obj is the raw string handed to uploadScore; resultData keeps the server's reply between
	 * doLongTask and updateUI.
	 */
	private String obj, resultData;
	private BaseTask task;
	
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictatefinish);
		ScreenManager.getScreenManager().pushActivity(this);
		// Must be loaded before initView, which reads every size from it.
		parameterAdapterEntity = DpiUtil.getInstance().getFinishParameAdapter();
		obj = getIntent().getStringExtra("obj");
		// Both extras default to 0 when absent, so the screen then shows "0" for each.
		durTime = getIntent().getLongExtra("durTime", 0);
		wordNum = getIntent().getIntExtra("wordNum", 0);
		initView();
		// initMediaPlayer has to run before playUrl, because playUrl calls reset on the
		// mediaPlayer field.
		initMediaPlayer();
		
		task = new BaseTask(this, false, "");
		task.execute();
		// Returns at once; the sound starts later from onPrepared, once buffering is done.
		playUrl("http://media.example/sound/Dictation/5371.mp3");
	}

	private void initView() {
		time_ll = (LinearLayout) findViewById(R.id.finish_ll_time);
		num_tv = (TextView) findViewById(R.id.finish_tv_num);
		time_tv = (TextView) findViewById(R.id.finish_tv_time);
		hint1_tv = (TextView) findViewById(R.id.finish_tv_hint1);
		hint2_tv = (TextView) findViewById(R.id.finish_tv_hint2);
		hint3_tv = (TextView) findViewById(R.id.finish_tv_hint3);
		hint4_tv = (TextView) findViewById(R.id.finish_tv_hint4);
		menu_fl = (PercentFrameLayout) findViewById(R.id.finish_menu);
		refresh_fl = (PercentFrameLayout) findViewById(R.id.finish_refresh);
		next_fl = (PercentFrameLayout) findViewById(R.id.finish_next);
		
		menu_fl.setOnClickListener(this);
		refresh_fl.setOnClickListener(this);
		next_fl.setOnClickListener(this);
		
		// All six text views get the same size from the parameter entity.
		num_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getTv_size());
		time_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getTv_size());
		hint1_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getTv_size());
		hint2_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getTv_size());
		hint3_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getTv_size());
		hint4_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getTv_size());
		
		// The casts assume each view sits directly in a LinearLayout; any other parent would throw
		// ClassCastException here.
		LinearLayout.LayoutParams ll_time = (LinearLayout.LayoutParams) time_ll
				.getLayoutParams();
		ll_time.topMargin = (int) dpToPx(parameterAdapterEntity
				.getTv_top_size());
		

		LinearLayout.LayoutParams fl_menu = (LinearLayout.LayoutParams) menu_fl
				.getLayoutParams();
		// Width and height both come from getBtn_width_size, so each button is square.
		fl_menu.width = (int) dpToPx(parameterAdapterEntity
				.getBtn_width_size());
		fl_menu.height = (int) dpToPx(parameterAdapterEntity
				.getBtn_width_size());
		fl_menu.bottomMargin = (int) dpToPx(parameterAdapterEntity
				.getBtn_bottom_size());

		// Unlike the menu button, refresh and next also get a left margin, which spaces the three
		// buttons apart.
		LinearLayout.LayoutParams fl_refresh = (LinearLayout.LayoutParams) refresh_fl
				.getLayoutParams();
		fl_refresh.width = (int) dpToPx(parameterAdapterEntity
				.getBtn_width_size());
		fl_refresh.height = (int) dpToPx(parameterAdapterEntity
				.getBtn_width_size());
		fl_refresh.bottomMargin = (int) dpToPx(parameterAdapterEntity
				.getBtn_bottom_size());
		fl_refresh.leftMargin = (int) dpToPx(parameterAdapterEntity
				.getBtn_left_size());
		
		LinearLayout.LayoutParams fl_next = (LinearLayout.LayoutParams) next_fl
				.getLayoutParams();
		fl_next.width = (int) dpToPx(parameterAdapterEntity.getBtn_width_size());
		fl_next.height = (int) dpToPx(parameterAdapterEntity
				.getBtn_width_size());
		fl_next.bottomMargin = (int) dpToPx(parameterAdapterEntity
				.getBtn_bottom_size());
		fl_next.leftMargin = (int) dpToPx(parameterAdapterEntity
				.getBtn_left_size());

		// Concatenating with "" turns the numbers into text unchanged, so a duration of 95000 is
		// shown as "95000" with no unit formatting.
		num_tv.setText(wordNum + "");
		time_tv.setText(durTime + "");
	}
	
	private void initMediaPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity, and each branch sends a different type: "menu",
		// "reload" or "forward".
		if (v == menu_fl) {
			Intent data = new Intent();
			data.putExtra("type", "menu");
			setResult(RESULT_OK, data);
			finish();
		} else if (v == refresh_fl) {
			Intent data = new Intent();
			data.putExtra("type", "reload");
			setResult(RESULT_OK, data);
			finish();
		} else if (v == next_fl) {
			Intent data = new Intent();
			data.putExtra("type", "forward");
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	private void playUrl(String url) {
		try {
			// reset returns the player to the idle state, which setDataSource requires even if the
			// player was used before.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object doLongTask() {
		// The reply goes into a field rather than the return value, so updateUI reads it from
		// resultData.
		resultData = HttpOperate.getInstance().uploadScore(obj);
		return null;
	}
	
	@Override
	public void updateUI(Object result) {
		super.updateUI(result);
		// A null or empty reply skips parsing; a reply that is not JSON, or has no boolean
		// "success" field, throws JSONException, which is only printed.
		if (resultData != null && !resultData.equals("")) {
			try {
				new JSONObject(resultData).getBoolean("success");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private float dpToPx(float dp) {
		// Uses the screen density, so 20 dp at density 1.5 gives 30.0 px; callers then truncate
		// the result with an int cast.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// start is only valid once the player is prepared, which is why it is called from this
		// callback instead of after prepareAsync.
		mp.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}
	
	// The back key is swallowed on this screen; navigation goes through the buttons
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is consumed; every other key goes to the superclass.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sound stops with the screen, whichever way it is left.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Matches the pushActivity call in onCreate, so the screen manager no longer tracks this
		// activity.
		ScreenManager.getScreenManager().popActivity(this);
	}

	@Override
	public void unBindNitification() {
		// Builds a centered-message dialog; its positive button opens LoginActivity with type
		// "rebind" under request code 102.
		CustomDialog.Builder builder = new CustomDialog.Builder(
				DictateFinishActivity.this);
		builder.setTitle("提示");
		builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
		builder.setMessageCenter(true);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setClass(DictateFinishActivity.this,
								LoginActivity.class);
						intent.putExtra("type", "rebind");
						startActivityForResult(intent, 102);
					}
				});
		// The negative button is given a null label, and its listener only closes the dialog.
		builder.setNegativeButton(null,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
