/*
 * Runs a timed dictation session over a word list handed in by the previous screen. Each word's
 * audio plays once or twice, then after a set gap the next word is shown and played. After the
 * last word the session opens a finish screen. The loop runs like this: playUrl starts a clip,
 * onCompletion either plays the second clip or posts runnable after delayMillis, and runnable
 * sends message 0 to mHandler, which moves to the next word and calls playUrl again. A separate
 * handler and timeRunnable pair counts elapsed seconds into durTime. The buttons, the player
 * callbacks and unBindNitification all share the flags isPlaying, isCurrentPlaying and
 * sayTwoTimes, and these must stay consistent so a paused session resumes where it stopped.
 */
package com.privoza.dictatetv.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.DictateParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.ui.view.CustomVerticalCenterSpan;
import com.privoza.dictatetv.ui.view.RoundProgressView;
import com.privoza.dictatetv.ui.view.SpaceTextView;
import com.privoza.dictatetv.util.DateUtil;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 听写主界面
 */

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class LessonDictateActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener{
	
	private RoundProgressView pbar;	//进度
	private TextView pb_tv;		//进度文字
	private SpaceTextView name_tv;		//词语
	private TextView time_tv;		//用时
	
	private LinearLayout word_ll,time_ll;
	private ImageButton last_btn,play_btn,next_btn;	//控制按钮
	private LinearLayout see_ll,space_ll,read_ll;	
	private ImageView see_iv,read_iv;
	private TextView see_tv,space_tv,read_tv;
	
	private FrameLayout pb_fl;
	private LinearLayout menu_ll,btn_ll,content_ll;
	
	private TextView pinyin_tv;	//拼音
	private TextView info_tv;	//词汇信息
	
	private MediaPlayer mediaPlayer;
	private String uid;

	private DictateParameterAdapterEntity parameterAdapterEntity; // 听写界面适配值实体类

	/**
	 * One-based index of the shown word, so the current entry is
	 * wordInfoEntities.get(currentPosition-1). It stays between 1 and the list size.
	 */
	private int currentPosition = 1;// 当前位置
	/**
	 * A value of 1 plays only the w clip of each word; any other value plays the w clip and then
	 * the m clip.
	 */
	private int readDegree = 2;// 播放次数
	/**
	 * The read_ll handler cycles this through 5000, 8000 and 12000 ms. The space label layout only
	 * handles these three values.
	 */
	private long delayMillis = 5000;// 词语播放间隔
	/**
	 * Seconds counted by the timer handler, one per tick. It is sent to the finish screen and
	 * cleared by resetView.
	 */
	private long durTime = 0;// 已用时
	private WordInfoEntity currentEntity;
	private ArrayList<WordInfoEntity> wordInfoEntities;	//词汇集合
	private String userLessonId;
	
	/**
	 * Set while the second reading of the current word plays. Every jump to another word and every
	 * change of readDegree clears it, so the new word starts with its first reading.
	 */
	private boolean sayTwoTimes = false;// 是否续读
	/**
	 * runnable and onCompletion check this flag, so while it is false no next-word advance is
	 * scheduled or carried out.
	 */
	private boolean isPlaying = true;// 听写是否处于播放状态
	private boolean isShow = true;// 词语是否显示
	/**
	 * True when a pause cut a clip off or a clip was loaded while paused. On resume it decides
	 * between restarting the player and posting the advance straight away.
	 */
	private boolean isCurrentPlaying = false;	//暂停时，播放器是否正在播放
	/**
	 * Set once the finish screen asks for a reload. The back key then returns a "complete" result
	 * to the caller.
	 */
	private boolean hasComplete = false;	//该课单元，是否已阅读完成该单元所有词
	/**
	 * Set only when unBindNitification itself paused playback, so returning from the login screen
	 * resumes only in that case.
	 */
	private boolean hasNotify = false;	//该课是否接收到踢下线通知
	
	private Gson gson;
	
	/**
	 * Handles message 0, sent by runnable. It either shows and plays the next word or, after the
	 * last word, builds the result and opens the finish screen. The handler is bound to the thread
	 * that creates the activity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// With 10 words, positions 1 to 9 advance here, and position 10 takes the else
				// branch. The progress ring is not set here; onCompletion sets it once the new
				// word's audio ends.
				if(currentPosition<wordInfoEntities.size()){
					currentPosition++;
					currentEntity = wordInfoEntities.get(currentPosition-1);
					playUrl(currentEntity.getWord_w_mp3_url());
					if(currentEntity.getWord_pinyin()!=null&&!currentEntity.getWord_pinyin().equals("")){
						pinyin_tv.setVisibility(View.VISIBLE);
						pinyin_tv.setText(currentEntity.getWord_pinyin());
					}else{
						pinyin_tv.setVisibility(View.GONE);
					}
					name_tv.setText(StringUtil.getInstance().getSubWord(currentEntity.getDictation_word()));
					// For a word whose text has a comma, the full text goes to info_tv and name_tv
					// is limited to 2 lines to leave room. Otherwise info_tv is hidden and name_tv
					// may use 4 lines.
					if(currentEntity.getDictation_word().contains(",")){
						info_tv.setVisibility(View.VISIBLE);
						info_tv.setText(currentEntity.getDictation_word());
						name_tv.setMaxLines(2);
					}else{
						info_tv.setVisibility(View.GONE);
						name_tv.setMaxLines(4);
					}
					pb_tv.setText(currentPosition+"/"+wordInfoEntities.size());
				}else{
					//结束，带参Map集合跳转计算界面
					Map<String, Object> maps = new HashMap<String, Object>();
					maps.put("uid", uid);
					maps.put("userLessonId", userLessonId);
					// Joins each word's getIs_user_word value with ";". Three entries with values
					// v1, v2 and v3 give "v1;v2;v3", with no leading separator.
					String wordlist = "";
					for(int i=0;i<wordInfoEntities.size();i++){
						if(i==0){
							wordlist += wordInfoEntities.get(i).getIs_user_word();
						}else{
							wordlist += ";" + wordInfoEntities.get(i).getIs_user_word();
						}
					}
					maps.put("wordlist", wordlist);
					maps.put("wrongWordlist", "");
					maps.put("score", 3);
					maps.put("timeLength", durTime);
					// Stops both timers and releases the player before leaving. playUrl makes a
					// new player through initMedia when a word is played again.
					mHandler.removeCallbacks(runnable);
					handler.removeCallbacks(timeRunnable);
					mediaPlayer.stop();
					mediaPlayer.release(); // 释放资源
					mediaPlayer = null;
					Intent intent = new Intent();
					intent.setClass(LessonDictateActivity.this, DictateFinishActivity.class);
					// The map goes to the finish screen as JSON under the extra "obj", with the
					// elapsed seconds and the word count as separate extras.
					intent.putExtra("obj", gson.toJson(maps));
					intent.putExtra("durTime", durTime);
					intent.putExtra("wordNum", wordInfoEntities.size());	//听写词数量
					// onActivityResult handles request code 101. A "reload" type restarts the
					// session through resetView; any other type is passed back to this activity's
					// caller.
					startActivityForResult(intent, 101);
				}
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lessondictate);
		ScreenManager.getScreenManager().pushActivity(this);
		gson = new Gson();
		
		// The list must hold at least one word, because initData reads element 0. A missing list
		// fails there too.
		wordInfoEntities = (ArrayList<WordInfoEntity>) getIntent().getSerializableExtra("WordListEntity");
		userLessonId = getIntent().getStringExtra("userLessonId");
		uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(LessonDictateActivity.this, "uid");
		
		parameterAdapterEntity = DpiUtil.getInstance().getDictateParameAdapter();
		isShow = SharePreferencesOperate.getInstance().ReadBooleanFromPreferences(LessonDictateActivity.this, "isShow");
		readDegree = SharePreferencesOperate.getInstance().ReadIntegerFromPreferences(LessonDictateActivity.this, "readDegree");
		// A stored value of -1 falls back to two readings.
		if(readDegree==-1)readDegree = 2;
		delayMillis = SharePreferencesOperate.getInstance().ReadLongFromPreferences(LessonDictateActivity.this, "delayMillis");
		// A stored interval of 0 falls back to 5 seconds.
		if(delayMillis==0)delayMillis = 5000;
		// The order matters. initView needs the three stored options for its labels, initData
		// needs the views, and the player must exist before the first playUrl.
		initView();
		initData();
		initMedia();
		
		playUrl(currentEntity.getWord_w_mp3_url());
		play_btn.requestFocus();
		play_btn.setFocusable(true);
		// Starts the once-per-second timer. Each tick schedules the next one.
		handler.post(timeRunnable);
	}
	
	/**
	 * 页面控件-适配
	 */
	private void initView(){
		//进度部分
		pbar = (RoundProgressView) findViewById(R.id.lessondictate_pb);
		pb_tv = (TextView) findViewById(R.id.lessondictate_tv_pb);
		//词语内容部分
		name_tv = (SpaceTextView) findViewById(R.id.lessondictate_tv_name);
		time_tv = (TextView) findViewById(R.id.lessondictate_tv_time);
		word_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_word);
		time_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_time);
		//控制按钮
		last_btn = (ImageButton) findViewById(R.id.lessondictate_btn_last);
		play_btn = (ImageButton) findViewById(R.id.lessondictate_btn_play);
		next_btn = (ImageButton) findViewById(R.id.lessondictate_btn_next);
		see_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_see);
		space_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_space);
		read_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_read);
		see_tv = (TextView) findViewById(R.id.lessondictate_tv_see);
		see_iv = (ImageView) findViewById(R.id.lessondictate_iv_see);
		space_tv = (TextView) findViewById(R.id.lessondictate_tv_space);
		read_tv = (TextView) findViewById(R.id.lessondictate_tv_read);
		read_iv = (ImageView) findViewById(R.id.lessondictate_iv_read);
		
		//视图
		pb_fl = (FrameLayout) findViewById(R.id.lessondictate_fl_pb);
		menu_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_menu);
		btn_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_btn);
		content_ll = (LinearLayout) findViewById(R.id.lessondictate_ll_content);
		
		//拼音&信息
		pinyin_tv = (TextView) findViewById(R.id.lessondictate_tv_pinyin);
		info_tv = (TextView) findViewById(R.id.lessondictate_tv_info);
		
		last_btn.setOnClickListener(this);
		play_btn.setOnClickListener(this);
		next_btn.setOnClickListener(this);
		see_ll.setOnClickListener(this);
		space_ll.setOnClickListener(this);
		read_ll.setOnClickListener(this);
		
		last_btn.setOnFocusChangeListener(this);
		play_btn.setOnFocusChangeListener(this);
		next_btn.setOnFocusChangeListener(this);
		
		if(isShow){
			see_tv.setText("显示");
			see_iv.setImageResource(R.drawable.eye_open_focus);
			word_ll.setVisibility(View.VISIBLE);
			time_ll.setVisibility(View.GONE);
		}else{
			see_tv.setText("隐藏");
			see_iv.setImageResource(R.drawable.eye_close_focus);
			word_ll.setVisibility(View.GONE);
			time_ll.setVisibility(View.VISIBLE);
		}
		// The label is built from whole seconds, for example 8000 ms gives "间隔8秒". initView and
		// the space_ll handler later style it by character index.
		space_tv.setText("间隔"+delayMillis/1000+"秒");
		// Any value other than 1 shows the two-readings label and icon.
		if(readDegree==1){
			read_tv.setText("读一次");
			read_iv.setImageResource(R.drawable.read_one_focus);
		}else{
			read_tv.setText("读二次");
			read_iv.setImageResource(R.drawable.read_two_focus);
		}
		
		/*********************进度*********************/
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pb_fl.getLayoutParams();
		layoutParams.width = (int) dpToPx(parameterAdapterEntity.getPb_width_size());
		layoutParams.height = (int) dpToPx(parameterAdapterEntity.getPb_width_size());
		layoutParams.topMargin = (int) dpToPx(parameterAdapterEntity.getPb_top_size());
		layoutParams.rightMargin = (int) dpToPx(parameterAdapterEntity.getPb_right_size());
		FrameLayout.LayoutParams tvLayoutParams = (FrameLayout.LayoutParams) pb_tv.getLayoutParams();
		tvLayoutParams.width = (int) dpToPx(parameterAdapterEntity.getPb_tv_width_size());
		tvLayoutParams.height = (int) dpToPx(parameterAdapterEntity.getPb_tv_width_size());
		pb_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getPb_tv_size());
		/*********************内容*********************/
		layoutParams = (RelativeLayout.LayoutParams) content_ll.getLayoutParams();
		layoutParams.width = (int) dpToPx(parameterAdapterEntity.getContent_width_size());
		layoutParams.height = (int) dpToPx(parameterAdapterEntity.getContent_height_size());
		layoutParams.topMargin = (int) dpToPx(parameterAdapterEntity.getContent_top_size());
		pinyin_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getContent_tv_size());
		info_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getContent_tv_size());
		name_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getContent_word_tv_size());
		time_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getTime_tv_size());
		/*********************按钮*********************/
		layoutParams = (RelativeLayout.LayoutParams) btn_ll.getLayoutParams();
		layoutParams.bottomMargin = (int) dpToPx(parameterAdapterEntity.getBtn_bottom_size());
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) last_btn.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getBtn_last_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getBtn_last_width_size());
		// The unfocused padding set here must match the value onFocusChange restores. The last and
		// next buttons share the btn_last sizes.
		last_btn.setPadding((int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()));
		layoutParams2 = (LinearLayout.LayoutParams) play_btn.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getBtn_play_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getBtn_play_width_size());
		layoutParams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getBtn_left_size());
		play_btn.setPadding((int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()));
		layoutParams2 = (LinearLayout.LayoutParams) next_btn.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getBtn_last_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getBtn_last_width_size());
		layoutParams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getBtn_left_size());
		next_btn.setPadding((int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()));
		/*********************选项*********************/
		layoutParams = (RelativeLayout.LayoutParams) menu_ll.getLayoutParams();
		layoutParams.bottomMargin = (int) dpToPx(parameterAdapterEntity.getMenu_bottom_size());
		layoutParams2 = (LinearLayout.LayoutParams) see_ll.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getMenu_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getMenu_height_size());
		see_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getMenu_tv_size());
		layoutParams2 = (LinearLayout.LayoutParams) see_iv.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getSee_iv_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getSee_iv_height_size());
		layoutParams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getMenu_iv_left_size());
		layoutParams2 = (LinearLayout.LayoutParams) space_ll.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getMenu_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getMenu_height_size());
		layoutParams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getMenu_left_size());
		layoutParams2 = (LinearLayout.LayoutParams) read_ll.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getMenu_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getMenu_height_size());
		layoutParams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getMenu_left_size());
		read_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getMenu_tv_size());
		layoutParams2 = (LinearLayout.LayoutParams) read_iv.getLayoutParams();
		layoutParams2.width = (int) dpToPx(parameterAdapterEntity.getRead_iv_width_size());
		layoutParams2.height = (int) dpToPx(parameterAdapterEntity.getRead_iv_height_size());
		layoutParams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getMenu_iv_left_size());
		
		// Indices 0–1 are "间隔", followed by the digits and then "秒". For 5 or 8 seconds the digit
		// is index 2 and "秒" is index 3. For 12 seconds the digits are indices 2–3 and "秒" is
		// index 4.
		SpannableString styledText = new SpannableString(space_tv.getText().toString());
		styledText.setSpan(new AbsoluteSizeSpan((int) dpToPx(parameterAdapterEntity.getMenu_tv_size())), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(delayMillis==12000){	//间隔12秒时数字占两位，调整各段文字的位置
			styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getSpace_num_tv_size())), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getMenu_tv_size())), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else{
			styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getSpace_num_tv_size())), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getMenu_tv_size())), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		space_tv.setText(styledText, TextView.BufferType.SPANNABLE);
	}
	
	/**
	 * 界面数据初始化
	 */
	private void initData(){
		// Shows the first word without playing it; onCreate starts its audio after initMedia.
		currentEntity = wordInfoEntities.get(currentPosition-1);
		pb_tv.setText(currentPosition+"/"+wordInfoEntities.size());
		if(currentEntity.getWord_pinyin()!=null&&!currentEntity.getWord_pinyin().equals("")){
			pinyin_tv.setVisibility(View.VISIBLE);
			pinyin_tv.setText(currentEntity.getWord_pinyin());
		}else{
			pinyin_tv.setVisibility(View.GONE);
		}
		name_tv.setText(StringUtil.getInstance().getSubWord(currentEntity.getDictation_word()));
		// Letter spacing is set only here. Later word changes reuse the same view, so the spacing
		// carries over.
		name_tv.setLetterSpacing(2.0f);
		if(currentEntity.getDictation_word().contains(",")){
			info_tv.setVisibility(View.VISIBLE);
			info_tv.setText(currentEntity.getDictation_word());
			name_tv.setMaxLines(2);
		}else{
			info_tv.setVisibility(View.GONE);
			name_tv.setMaxLines(4);
		}
	}
	
	/**
	 * 初始化播放器，否则调用stop方法之后，播放不出声音
	 */
	private void initMedia(){
		try {
			// Each new player registers this activity for its callbacks. onCompletion drives the
			// whole word sequence, so a player created without these listeners would stop the
			// session after one clip.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			// If creation fails, the error is only logged.
			Log.e("mediaPlayer", "error", e);
		}
	}
	
	/**
	 * 根据url播放音频
	 * @param url
	 */
	private void playUrl(String url) {
		// The player is reset, then prepared synchronously on this thread. When paused, the clip
		// is loaded but not started, and resuming starts it. A clip that fails to load counts as
		// read, so the dictation goes on.
		if (mediaPlayer == null) {
			initMedia();
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			// prepare() blocks this thread until the clip is loaded, so a slow source delays the
			// UI for that time.
			mediaPlayer.prepare();
			if(isPlaying){
				mediaPlayer.start();
			}else{
				mediaPlayer.pause();
				isCurrentPlaying = true;
			}
		} catch (IllegalArgumentException e) {
			// For these two exceptions onCompletion is not called. No advance is posted, and the
			// session waits for a button press.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// For a word read twice, a first clip that fails to load leads onCompletion to try the
			// m clip at once. A failing second clip posts the normal advance.
			onCompletion(mediaPlayer);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A focused button loses its padding so its image fills the whole button. Losing focus
		// restores the padding that initView set from the adaptation entity.
		if(v==last_btn){
			if(hasFocus){
				last_btn.setPadding(0, 0, 0, 0);
			}else{
				last_btn.setPadding((int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()));
			}
		}else if(v==play_btn){
			if(hasFocus){
				play_btn.setPadding(0, 0, 0, 0);
			}else{
				play_btn.setPadding((int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_play_padding_size()));
			}
		}else if(v==next_btn){
			if(hasFocus){
				next_btn.setPadding(0, 0, 0, 0);
			}else{
				next_btn.setPadding((int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()), (int) dpToPx(parameterAdapterEntity.getBtn_last_padding_size()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v==last_btn){
			// Does nothing on the first word.
			if(currentPosition>1){
				// Drops the pending advance from the previous word. Otherwise it would fire during
				// the gap and skip past the word just chosen.
				mHandler.removeCallbacks(runnable);
				sayTwoTimes = false;
				currentPosition--;
				currentEntity = wordInfoEntities.get(currentPosition-1);
				playUrl(currentEntity.getWord_w_mp3_url());
				if(currentEntity.getWord_pinyin()!=null&&!currentEntity.getWord_pinyin().equals("")){
					pinyin_tv.setVisibility(View.VISIBLE);
					pinyin_tv.setText(currentEntity.getWord_pinyin());
				}else{
					pinyin_tv.setVisibility(View.GONE);
				}
				name_tv.setText(StringUtil.getInstance().getSubWord(currentEntity.getDictation_word()));
				if(currentEntity.getDictation_word().contains(",")){
					info_tv.setVisibility(View.VISIBLE);
					info_tv.setText(currentEntity.getDictation_word());
					name_tv.setMaxLines(2);
				}else{
					info_tv.setVisibility(View.GONE);
					name_tv.setMaxLines(4);
				}
				// Integer percentage. Position 4 of 10 gives 40, and position 1 of 3 gives 33.
				pbar.setProgress(currentPosition*100/wordInfoEntities.size());
				pb_tv.setText(currentPosition+"/"+wordInfoEntities.size());
			}
		}else if(v==play_btn){
			// Pausing records whether audio was mid-clip and drops any pending advance. On resume,
			// a clip that was cut off, or one loaded while paused, plays, and its completion
			// schedules the next word. If the pause came during the gap, the advance is posted at
			// once rather than waiting out a new interval.
			if(isPlaying){
				isPlaying = false;
				if(mediaPlayer!=null){
					if(mediaPlayer.isPlaying()){
						isCurrentPlaying = true;
					}
					mHandler.removeCallbacks(runnable);
					mediaPlayer.pause();
				}
				play_btn.setImageResource(R.drawable.pause_btn_bg);
			}else{
				isPlaying = true;
				if(mediaPlayer!=null){
					if(isCurrentPlaying){
						mediaPlayer.start();
					}else{
						mHandler.post(runnable);
					}
					isCurrentPlaying = false;
				}
				play_btn.setImageResource(R.drawable.play_btn_bg);
			}
		}else if(v==next_btn){
			// Does nothing on the last word. The session reaches the finish screen only through
			// message 0 in mHandler.
			if(currentPosition<wordInfoEntities.size()){
				mHandler.removeCallbacks(runnable);
				sayTwoTimes = false;
				currentPosition++;
				currentEntity = wordInfoEntities.get(currentPosition-1);
				playUrl(currentEntity.getWord_w_mp3_url());
				if(currentEntity.getWord_pinyin()!=null&&!currentEntity.getWord_pinyin().equals("")){
					pinyin_tv.setVisibility(View.VISIBLE);
					pinyin_tv.setText(currentEntity.getWord_pinyin());
				}else{
					pinyin_tv.setVisibility(View.GONE);
				}
				name_tv.setText(StringUtil.getInstance().getSubWord(currentEntity.getDictation_word()));
				if(currentEntity.getDictation_word().contains(",")){
					info_tv.setVisibility(View.VISIBLE);
					info_tv.setText(currentEntity.getDictation_word());
					name_tv.setMaxLines(2);
				}else{
					info_tv.setVisibility(View.GONE);
					name_tv.setMaxLines(4);
				}
				pbar.setProgress(currentPosition*100/wordInfoEntities.size());
				pb_tv.setText(currentPosition+"/"+wordInfoEntities.size());
			}
		}else if(v==see_ll){
			// Switches between showing the word and showing the elapsed time, and stores the
			// choice for the next session.
			if(isShow){
				isShow = false;
				word_ll.setVisibility(View.GONE);
				time_ll.setVisibility(View.VISIBLE);
				see_tv.setText("隐藏");
				see_iv.setImageResource(R.drawable.eye_close_focus);
			}else{
				isShow = true;
				word_ll.setVisibility(View.VISIBLE);
				time_ll.setVisibility(View.GONE);
				see_tv.setText("显示");
				see_iv.setImageResource(R.drawable.eye_open_focus);
			}
			SharePreferencesOperate.getInstance().WriteBooleanToPreferences(
					LessonDictateActivity.this, "isShow", isShow);
		}else if(v==space_ll){
			// Any value other than 5000 or 8000 wraps to 5000. The new interval applies to the
			// next advance posted; one already pending keeps its old delay.
			if(delayMillis==5000){
				delayMillis = 8000;
				space_tv.setText("间隔8秒");
			}else if(delayMillis==8000){
				delayMillis = 12000;
				space_tv.setText("间隔12秒");
			}else{
				delayMillis = 5000;
				space_tv.setText("间隔5秒");
			}
			SpannableString styledText = new SpannableString(space_tv.getText().toString());
			styledText.setSpan(new AbsoluteSizeSpan((int) dpToPx(parameterAdapterEntity.getMenu_tv_size())), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(delayMillis==12000){	//间隔12秒时数字占两位，调整各段文字的位置
				styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getSpace_num_tv_size())), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getMenu_tv_size())), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getSpace_num_tv_size())), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new CustomVerticalCenterSpan((int)dpToPx(parameterAdapterEntity.getMenu_tv_size())), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			space_tv.setText(styledText, TextView.BufferType.SPANNABLE);
			SharePreferencesOperate.getInstance().WriteLongToPreferences(
					LessonDictateActivity.this, "delayMillis", delayMillis);
		}else if(v==read_ll){
			// Suppose the change comes while the w clip plays with one reading set. readDegree
			// becomes 2, so that clip's completion sees sayTwoTimes false and plays the m clip. In
			// the other direction, during the second clip, completion sees readDegree 1 and posts
			// the advance.
			sayTwoTimes = false;
			if(readDegree==1){
				readDegree = 2;
				read_tv.setText("读两次");
				read_iv.setImageResource(R.drawable.read_two_focus);
			}else{
				readDegree = 1;
				read_tv.setText("读一次");
				read_iv.setImageResource(R.drawable.read_one_focus);
			}
			SharePreferencesOperate.getInstance().WriteIntegerToPreferences(
					LessonDictateActivity.this, "readDegree", readDegree);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Only fills the field if it is empty. A player already held is left in place.
		if(mediaPlayer==null){
			mediaPlayer = mp;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(mediaPlayer==null){
			mediaPlayer = mp;
		}
		// Progress counts the current word as done once its audio ends. For example, word 3 of 8
		// gives 37.
		pbar.setProgress(currentPosition*100/wordInfoEntities.size());
		// When paused, no advance is posted here. Resuming posts it through the play button or the
		// re-login path.
		if(readDegree==1){	//如果是读一次
			if(isPlaying){
				mHandler.postDelayed(runnable, delayMillis);
			}
		}else{
			// The second clip has finished: the gap is scheduled and the flag cleared, so the next
			// word starts with its first reading.
			if(sayTwoTimes){	//读两次中的第二次+间隔时间
				if(isPlaying){
					mHandler.postDelayed(runnable, delayMillis);
				}
				sayTwoTimes = false;
			}else{	//读两次中的第一次，接着播放第二遍
				// The first clip has finished: the m clip starts at once, with no gap between the
				// two readings.
				sayTwoTimes = true;
				playUrl(currentEntity.getWord_m_mp3_url());
			}
		}
	}
	
	/**
	 * Elapsed-time timer driven by timeRunnable through message 1. It does not check isPlaying, so
	 * paused time is counted too.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					durTime++;
					time_tv.setText("已用时间："+DateUtil.showDirectTime(durTime));
					// Schedules the next tick. The chain stops only when timeRunnable is removed,
					// on the finish path, on the back key or in onDestroy.
					handler.postDelayed(timeRunnable, 1000);
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Posted after each gap. It checks isPlaying again at run time, then hands the advance to
	 * mHandler as message 0.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if(isPlaying){	//如果当前运行状态是播放，则继续
				mHandler.sendEmptyMessage(0);
			}
		}
	};
	
	/**
	 * Turns each scheduled tick into message 1 for the timer handler.
	 */
	Runnable timeRunnable = new Runnable() {
		
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;				
			handler.sendMessage(msg);
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(runnable);
		handler.removeCallbacks(timeRunnable);
		// The player may already be released and null, from the end of the list or from the back
		// key.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release(); // 释放资源
			mediaPlayer = null;
		}
		// Removes the entry that onCreate pushed onto the ScreenManager stack.
		ScreenManager.getScreenManager().popActivity(this);
		finish();
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops both timers and the player before leaving. A "complete" result is returned
		// only after a run finished and was reloaded; otherwise no result is set.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			mHandler.removeCallbacks(runnable);
			handler.removeCallbacks(timeRunnable);
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release(); // 释放资源
				mediaPlayer = null;
			}
			if(hasComplete){
				Intent data = new Intent();
				data.putExtra("type", "complete");
				setResult(Activity.RESULT_OK, data);
			}
			finish();
			System.gc();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 计算完成后，重置状态
	 */
	private void resetView() {
		// Puts the session back on the first word after a reload from the finish screen. The
		// player was released when the list ended, so initMedia creates a new one before the first
		// clip plays. isPlaying keeps its current value.
		currentPosition = 1;
		currentEntity = wordInfoEntities.get(currentPosition-1);
		sayTwoTimes = false;
		durTime = 0;
		time_tv.setText("已用时：00:00");
		pbar.setProgress(0);
		pb_tv.setText(currentPosition+"/"+wordInfoEntities.size());
		if(currentEntity.getWord_pinyin()!=null&&!currentEntity.getWord_pinyin().equals("")){
			pinyin_tv.setVisibility(View.VISIBLE);
			pinyin_tv.setText(currentEntity.getWord_pinyin());
		}else{
			pinyin_tv.setVisibility(View.GONE);
		}
		name_tv.setText(StringUtil.getInstance().getSubWord(currentEntity.getDictation_word()));
		if(currentEntity.getDictation_word().contains(",")){
			info_tv.setVisibility(View.VISIBLE);
			info_tv.setText(currentEntity.getDictation_word());
			name_tv.setMaxLines(2);
		}else{
			info_tv.setVisibility(View.GONE);
			name_tv.setMaxLines(4);
		}
		initMedia();
		playUrl(currentEntity.getWord_w_mp3_url());
		play_btn.requestFocus();
		play_btn.setFocusable(true);
		// Restarts the timer that the end-of-list branch stopped.
		handler.post(timeRunnable);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for both request codes.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if(requestCode==101){
			if (data != null) {
				// Any type other than "reload" is forwarded unchanged to this activity's caller,
				// and this screen closes.
				if(!data.getStringExtra("type").equals("reload")){
					setResult(Activity.RESULT_OK, data);
					finish();
				}else {
					hasComplete = true;
					resetView();
				}
			}
		}else if(requestCode==102){
			if (data != null) {
				if(hasNotify){
					hasNotify = false;
					isPlaying = true;
					if(mediaPlayer!=null){
						if(isCurrentPlaying){
							mediaPlayer.start();
						}else{
							mHandler.post(runnable);
						}
						isCurrentPlaying = false;
					}
					play_btn.setImageResource(R.drawable.play_btn_bg);
				}
			}
		}
	}
	
	/**
	 * 单位转换
	 * @param size
	 * @return
	 */
	private float dpToPx(float size) {
		// Converts with the display density. For example, 10 dp at density 2.0 gives 20 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
	}
	
	@Override
	public void unBindNitification() {
		// Pauses exactly as the play button does, and also records the pause in hasNotify. If the
		// user had already paused, hasNotify stays false, so returning from login leaves the
		// session paused.
		if(isPlaying){
			hasNotify = true;
			isPlaying = false;
			if(mediaPlayer!=null){
				if(mediaPlayer.isPlaying()){
					isCurrentPlaying = true;
				}
				mHandler.removeCallbacks(runnable);
				mediaPlayer.pause();
			}
			play_btn.setImageResource(R.drawable.pause_btn_bg);
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
		builder.setMessageCenter(true);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				//重新登录
				Intent intent = new Intent();
				intent.setClass(LessonDictateActivity.this, LoginActivity.class);
				intent.putExtra("type", "rebind");
				// The result comes back under request code 102 in onActivityResult.
				startActivityForResult(intent, 102);
			}
		});
		// Dismissing with this button leaves the session paused until the play button is pressed.
		builder.setNegativeButton(null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
