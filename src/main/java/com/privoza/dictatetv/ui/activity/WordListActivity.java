/*
 * Shows a lesson's dictation words as clickable buttons in a flow layout, plays a word's audio
 * when its button is clicked, and leads on to dictation or payment. onCreate reads the lesson and
 * a source tag from the intent, sizes the views from the DPI parameters, and then starts the word
 * request and a statistics task. The shared type field switches doLongTask and updateUI between
 * fetching the word list and checking whether the lesson is unlocked, and both pass the response
 * through resultData. Dictation (code 101) and payment (code 102) report back through
 * onActivityResult. BrowserTask registers a visit when the screen opens and sends an update with
 * the returned browser_id from onDestroy.
 */
package com.privoza.dictatetv.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;
import com.privoza.dictatetv.ui.entity.WordListParameterAdapterEntity;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.ui.view.FlowLayout;
import com.privoza.dictatetv.util.CheckHttpUtil;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听写词语名称列表界面
 */
public class WordListActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
	/**
	 * Holds the latest request task; requestData replaces it on every call.
	 */
	private BaseTask task;
	private FlowLayout flowLayout;
	private LinearLayout hint_ll, bottom_ll;
	private TextView hint_tv;
	private Button hint_btn, confirm_btn;
	/**
	 * Raw response of the last request. doLongTask writes it and returns null, so updateUI reads
	 * this field rather than its result argument.
	 */
	private String resultData;
	private Gson gson;
	private MediaPlayer mediaPlayer;
	private WordListParameterAdapterEntity parameterAdapterEntity;
	private List<WordInfoEntity> wordInfoEntities;
	private LessonInfoEntity lessonInfoEntity;
	/**
	 * Source tag from the intent's "type" extra. "define" makes both requests use the lesson's id
	 * and lets the confirm button skip the unlock check; any other value uses
	 * dictation_user_lesson_id.
	 */
	private String resource;
	/**
	 * Set once this screen's lesson was dictated to the end; Back then reports "complete".
	 */
	private boolean hasComplete = false;
	/**
	 * Selects the request doLongTask makes and the branch updateUI and netWorkError take:
	 * "requestData" loads words, and the confirm button switches it to "check". No shown code sets
	 * it back.
	 */
	private String type = "requestData";
	/**
	 * browser_id is filled only by the first BrowserTask run that gets a successful reply.
	 */
	private String uid, browser_id;
	/**
	 * True until the first BrowserTask reaches onPostExecute. While true, a run registers the
	 * visit; once false, a run sends an update and then closes the screen.
	 */
	private boolean browser_start = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wordlist);
		ScreenManager.getScreenManager().pushActivity(this);
		uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(
				this, "uid");
		gson = new Gson();
		lessonInfoEntity = (LessonInfoEntity) getIntent().getSerializableExtra(
				"LessonInfoEntity");
		resource = getIntent().getStringExtra("type");
		parameterAdapterEntity = DpiUtil.getInstance().getWordListParameAdapter();
		initView();
		requestData("数据请求中，请稍候...");
		initMediaPlayer();
		BrowserTask browserTask = new BrowserTask();
		browserTask.execute();
	}
	
	private void initView() {
		flowLayout = (FlowLayout) findViewById(R.id.wordlist_flow);
		bottom_ll = (LinearLayout) findViewById(R.id.wordlist_ll_bottom);
		confirm_btn = (Button) findViewById(R.id.wordlist_btn_confirm);
		confirm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For "define" lessons no unlock check is made and the loaded words go straight to
				// dictation; otherwise resultData is cleared and the unlock check runs.
				if (resource.equals("define")) {
					Intent intent = new Intent();
					intent.setClass(WordListActivity.this,
							LessonDictateActivity.class);
					intent.putExtra("userLessonId", lessonInfoEntity.getDictation_user_lesson_id());
					intent.putExtra("WordListEntity",
							(Serializable) wordInfoEntities);
					startActivityForResult(intent, 101);
				} else {
					resultData = "";
					type = "check";
					requestData("初始化中，请稍候...");
				}
			}
		});
		// These casts assume the flow layout and bottom bar sit directly in LinearLayouts, or
		// getLayoutParams would not be LinearLayout.LayoutParams.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flowLayout
				.getLayoutParams();
		params.leftMargin = (int)dpToPx(parameterAdapterEntity.getContent_left_size());
		params.topMargin = (int)dpToPx(parameterAdapterEntity.getContent_top_size());
		params.rightMargin = (int)dpToPx(parameterAdapterEntity.getContent_right_size());
		LinearLayout.LayoutParams bottom = (LinearLayout.LayoutParams) bottom_ll
				.getLayoutParams();
		bottom.width = (int)dpToPx(parameterAdapterEntity.getBottom_width_size());
		bottom.height = (int)dpToPx(parameterAdapterEntity.getBottom_height_size());
		bottom.topMargin = (int)dpToPx(parameterAdapterEntity.getBottom_top_size());
		confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP,parameterAdapterEntity.getBtn_tv_size());
		flowLayout.setChildSpacing((int)dpToPx(parameterAdapterEntity.getItem_horizontal_size()));
		flowLayout.setRowSpacing((int)dpToPx(parameterAdapterEntity.getItem_vertical_size()));
		hint_ll = (LinearLayout) findViewById(R.id.hint_ll);
		hint_tv = (TextView) findViewById(R.id.hint_tv);
		hint_btn = (Button) findViewById(R.id.hint_btn);
		hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_tv_size());
		LinearLayout.LayoutParams hint = (LinearLayout.LayoutParams) hint_btn
				.getLayoutParams();
		hint.width = (int)dpToPx(Constant.getHint_btn_width_size());
		hint.height = (int)dpToPx(Constant.getHint_btn_height_size());
		hint.topMargin = (int)dpToPx(Constant.getHint_btn_top_size());
		hint_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_btn_tv_size());
		hint_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestData("数据请求中，请稍候...");
			}
		});
		confirm_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The bottom bar's padding is dropped while the confirm button has focus and
				// restored when it loses focus, so the bar's look changes with focus.
				if (hasFocus) {
					bottom_ll.setPadding(0, 0, 0, 0);
				} else {
					bottom_ll.setPadding((int)dpToPx(parameterAdapterEntity.getBottom_padding_size()),
							(int)dpToPx(parameterAdapterEntity.getBottom_padding_size()),
							(int)dpToPx(parameterAdapterEntity.getBottom_padding_size()),
							(int)dpToPx(parameterAdapterEntity.getBottom_padding_size()));
				}
			}
		});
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
	
	private void playUrl(String url) {
		try {
			// reset returns the player to its idle state, the only state in which setDataSource is
			// allowed, so each click can load a new clip even while another is loaded or playing.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			// prepareAsync returns at once, and onPrepared starts playback once the clip is
			// loaded. Any failure is only printed, so nothing plays.
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The hint is passed to BaseTask along with this activity; the request itself is made by
	 * doLongTask.
	 */
	private void requestData(String hint) {
		task = new BaseTask(WordListActivity.this, true, hint);
		task.execute();
	}

	@Override
	public Object doLongTask() {
		// Both branches store the raw JSON string; parsing is left to updateUI.
		if (type.equals("requestData")) {
			if (resource.equals("define")) {
				resultData = HttpOperate.getInstance().getLessonWord(
						lessonInfoEntity.getId());
			} else {
				resultData = HttpOperate.getInstance().getLessonWord(
						lessonInfoEntity.getDictation_user_lesson_id());
			}
		} else {
			// The unlock check sends uid and userLessonId, joined into one string by
			// createLinkStirng.
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("uid", uid);
			if (resource.equals("define")) {
				maps.put("userLessonId", lessonInfoEntity.getId());
			} else {
				maps.put("userLessonId",
						lessonInfoEntity.getDictation_user_lesson_id());
			}
			resultData = HttpOperate.getInstance().checkLessonUnlock(
					StringUtil.getInstance().createLinkStirng(maps));
		}
		return null;
	}

	@Override
	public void updateUI(Object result) {
		super.updateUI(result);
		if (type.equals("requestData")) {
			// A null or empty response, a JSON error and success false all end in the same
			// "network request failed" hint, with the hint button available to retry.
			if (resultData != null && !resultData.equals("")) {
				try {
					JSONObject object = new JSONObject(resultData);
					boolean success = object.getBoolean("success");
					if (success) {
						wordInfoEntities = new ArrayList<WordInfoEntity>();
						JSONObject data = object.getJSONObject("data");
						JSONArray jsonArray = data.getJSONArray("wordlist");
						// An empty wordlist shows a hint that the lesson has no words yet instead
						// of the flow layout, and the confirm button keeps whatever visibility the
						// layout gives it.
						if (jsonArray == null || jsonArray.length() == 0) {
							flowLayout.setVisibility(View.GONE);
							hint_ll.setVisibility(View.VISIBLE);
							hint_tv.setText("此课程下暂无词语，敬请期待...");
						} else {
							flowLayout.setVisibility(View.VISIBLE);
							hint_ll.setVisibility(View.GONE);
							WordInfoEntity entity = null;
							for (int i = 0; i < jsonArray.length(); i++) {
								entity = gson.fromJson(jsonArray.optString(i),WordInfoEntity.class);
								// The male and female audio URLs are both derived from the one
								// word_mp3_url, with "m" and "w" passed to getWordMp3UrlByMW.
								entity.setWord_m_mp3_url(StringUtil.getInstance().getWordMp3UrlByMW
										(entity.getWord_mp3_url(), "m"));
								entity.setWord_w_mp3_url(StringUtil.getInstance().getWordMp3UrlByMW
										(entity.getWord_mp3_url(),"w"));
								wordInfoEntities.add(entity);
								Button textView = buildLabel(entity);
								flowLayout.addView(textView);
								// The height is set after addView because the label has no layout
								// params until addView gives it default ones.
								ViewGroup.LayoutParams params = textView.getLayoutParams();
								params.height = (int)dpToPx(parameterAdapterEntity.getItem_height_size());
								textView.setGravity(Gravity.CENTER);
							}
							// The confirm button takes focus so the remote's first press can start
							// dictation.
							confirm_btn.setVisibility(View.VISIBLE);
							confirm_btn.requestFocus();
						}
					} else {
						flowLayout.setVisibility(View.GONE);
						hint_ll.setVisibility(View.VISIBLE);
						hint_tv.setText("网络请求失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					flowLayout.setVisibility(View.GONE);
					hint_ll.setVisibility(View.VISIBLE);
					hint_tv.setText("网络请求失败");
				}
			} else {
				flowLayout.setVisibility(View.GONE);
				hint_ll.setVisibility(View.VISIBLE);
				hint_tv.setText("网络请求失败");
			}
		} else {
			if (resultData != null && !resultData.equals("")) {
				try {
					JSONObject object = new JSONObject(resultData);
					boolean success = object.getBoolean("success");
					if (success) {
						JSONObject data = object.getJSONObject("data");
						boolean unlock = data.getBoolean("unlock");
						// When unlocked, dictation starts with the loaded words under code 101;
						// otherwise the payment screen opens under code 102, and its success
						// result starts dictation in onActivityResult.
						if (unlock) {
							Intent intent = new Intent();
							intent.setClass(WordListActivity.this,
									LessonDictateActivity.class);
							intent.putExtra("WordListEntity",
									(Serializable) wordInfoEntities);
							intent.putExtra("userLessonId",
									lessonInfoEntity.getDictation_user_lesson_id());
							startActivityForResult(intent, 101);
						} else {
							Intent intent = new Intent();
							intent.setClass(WordListActivity.this,
									PayActivity.class);
							intent.putExtra("userLessonId",
									lessonInfoEntity.getDictation_user_lesson_id());
							startActivityForResult(intent, 102);
						}
					} else {
						// A failed check shows the server's "message" field as a toast; a JSON
						// error here is only printed, with no message to the user.
						ToastUtil.showMsg(WordListActivity.this, object.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showMsg(WordListActivity.this, "数据获取失败，请稍后重试");
			}
		}
	}
	
	@Override
	public void netWorkError() {
		super.netWorkError();
		// Only a failed word load changes the screen; a failed unlock check shows nothing beyond
		// what the base class does.
		if (type.equals("requestData")) {
			flowLayout.setVisibility(View.GONE);
			hint_ll.setVisibility(View.VISIBLE);
			hint_tv.setText("网络请求失败");
		}
	}
	
	/**
	 * Each label shows the pinyin on one line above the word when pinyin is present, and only the
	 * word otherwise.
	 */
	private Button buildLabel(final WordInfoEntity entity) {
		Button textView = new Button(this);
		if (entity.getWord_pinyin() == null || entity.getWord_pinyin().equals("")) {
			textView.setText(StringUtil.getInstance().getSubWord(entity.getDictation_word()));
		} else {
			textView.setText(entity.getWord_pinyin() + "\n" + StringUtil.getInstance().getSubWord(entity.getDictation_word()));
		}
		textView.setTextColor(getResources().getColor(R.color.wordlist_tv_color));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getItem_tv_size());
		// left, top, right, bottom
		textView.setPadding((int)dpToPx(parameterAdapterEntity.getItem_left_padding_size()), 0,
				                   (int)dpToPx(parameterAdapterEntity.getItem_left_padding_size()), 0);
		textView.setBackgroundResource(R.drawable.word_tv_bg);
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (entity != null) {
					// A click plays the original word_mp3_url, not the derived male or female URL.
					playUrl(entity.getWord_mp3_url());
				}
			}

		});
		return textView;
	}
	
	/**
	 * dp转换成px
	 * 
	 * @return float
	 */
	private float dpToPx(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();   
		final float scale = metrics.density;
		return (scale * dp);
    }

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		// Runs once prepareAsync finishes loading the clip, so playback starts only after loading.
		mp.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When dictation reported completion earlier, Back hands a "complete" result to the screen
		// that opened this one before finishing.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasComplete) {
				Intent data = new Intent();
				data.putExtra("type", "complete");
				setResult(Activity.RESULT_OK, data);
			}
			finish();
			System.gc();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A "complete" result only marks the lesson done and keeps this screen open; any
				// other type is passed straight up and this screen finishes too.
				String type_data = data.getStringExtra("type");
				if (type_data.equals("complete")) {
					hasComplete = true;
				} else {
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}
		} else if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Intent intent = new Intent();
				intent.setClass(WordListActivity.this,
						LessonDictateActivity.class);
				intent.putExtra("WordListEntity", (Serializable) wordInfoEntities);
				intent.putExtra("userLessonId", lessonInfoEntity.getDictation_user_lesson_id());
				startActivityForResult(intent, 101);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The player is stopped and released here before finish, so onDestroy finds it null and
		// skips its own release.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		finish();
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		// By now browser_start is normally false, so this run sends the update for browser_id. If
		// the first run was cancelled or is still in flight, it registers a visit again.
		BrowserTask browserTask = new BrowserTask();
		browserTask.execute();
		// The player is released however the screen closes.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		ScreenManager.getScreenManager().popActivity(this);
		super.onDestroy();
	}

	class BrowserTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Without a network the task is cancelled before doInBackground, and AsyncTask then
			// skips onPostExecute, so browser_start stays true.
			if (!CheckHttpUtil.isNetWorkAvailable(WordListActivity.this)) {
				this.cancel(true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "";
			if (browser_start) {
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("uid", uid);
				// Fixed adviser, app code, behaviour and client values are sent with the lesson
				// ids as a JSON body built by Gson.
				maps.put("adviser_id", "4661");
				maps.put("sales_id", lessonInfoEntity.getDictation_user_lesson_id());
				maps.put("sales_name", "dictation_lesson");
				maps.put("source_sales_id", lessonInfoEntity.getDictation_lesson_id());
				maps.put("appcode", "DICTATION");
				maps.put("behavior", 6);
				maps.put("client_name", 5);
				result = HttpOperate.getInstance().statisticsBrowserId(
						gson.toJson(maps));
			} else {
				result = HttpOperate.getInstance().updateStatistics(browser_id);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The first run only records browser_id, and a failed or unparsable reply leaves it
			// unset. A later run just finishes the screen.
			if (browser_start) {
				browser_start = false;
				if (result != null && !result.equals("")) {
					try {
						JSONObject object = new JSONObject(result);
						boolean success = object.getBoolean("success");
						if (success) {
							JSONObject data = object.getJSONObject("data");
							browser_id = data.getString("browser_id");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				finish();
			}
		}

	}
	
	@Override
	public void unBindNitification() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
		builder.setMessageCenter(true);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(WordListActivity.this, LoginActivity.class);
				intent.putExtra("type", "rebind");
				startActivity(intent);
			}	
		});
		builder.setNegativeButton(null,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}	
		});
        builder.create().show();
	}
 
}
