/*
 * Shows a splash image that fades in over 1.5 seconds, then opens MainActivity and finishes. On
 * creation it records the real screen size and density in Constant and passes width and density to
 * DpiUtil, whose parameter entities PersonalActivity reads for its layout sizes. If the login code
 * image file is not yet stored, a BaseTask runs doLongTask, which fetches a token and then
 * downloads that image to the same path. The switch to MainActivity does not wait for this task.
 */
package com.privoza.dictatetv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity implements Animation.AnimationListener {

	/**
	 * Duration in milliseconds set on the alpha_in animation; its end triggers the switch to
	 * MainActivity.
	 */
	private static final long START_DURATION = 1500;

	private Animation mAnim;
	private ImageView imageView;

	private int height, width;
	private Gson gson;
	private String access_token, url, resultData;
	private float dpi;
	private BaseTask task;
	private File file;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		Point point = new Point();
		// getRealSize includes the system bar areas, so width and height are the full display in
		// pixels; it needs API 17, which the NewApi suppression covers.
		getWindowManager().getDefaultDisplay().getRealSize(point);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = point.x;
		height = point.y;
		dpi = dm.densityDpi;
		Constant.setDpi(dpi);
		Constant.setWidth(width);
		Constant.setHeight(height);
		gson = new Gson();
		mAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		mAnim.setDuration(START_DURATION);
		mAnim.setAnimationListener(this);
		initView();
		initSystemSize();
	}

	private void initView() {
		imageView = (ImageView) findViewById(R.id.start_iv);
		imageView.setAnimation(mAnim);
		// The image is fetched only while this file is absent, so it is downloaded once and kept;
		// mkdirs creates the image directory that doLongTask passes as the download folder.
		file = new File(getFilesDir().getPath() + "/image", "wx_logincode_image.png");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			// false runs the task with no waiting dialog.
			task = new BaseTask(this, false, "");
			task.execute();
		}
	}

	private void initSystemSize() {
		DpiUtil.getInstance().setSystemParameter(width, dpi);
	}

	@Override
	public Object doLongTask() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("appid", "YOUR_WX_APP_ID");
		maps.put("secret", "YOUR_WX_APP_SECRET");
		url = StringUtil.getInstance().createLinkStirng(maps);
		resultData = HttpOperate.getInstance().getWX_Token(url);
		// A null or empty reply, a parse error, or an errcode reply (which shows errmsg) all end
		// with no download; null is returned in every case.
		if (resultData != null && !resultData.equals("")) {
			try {
				JSONObject jObject = new JSONObject(resultData);
				if (resultData.contains("errcode")) {
					ToastUtil.showMsg(this, jObject.getString("errmsg"));
				} else {
					access_token = jObject.getString("access_token");
					// Gson turns this map into the request body: scene carries the stored device
					// id, alongside page, width and auto_color, while the token goes as a separate
					// argument.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("scene", SharePreferencesOperate.getInstance().ReadStringFromPreferences(this, "ANDROID_ID"));
					map.put("page", "pages/desktop/desktop");
					map.put("width", "430");
					map.put("auto_color", true);
					url = gson.toJson(map);
					HttpOperate.getInstance().getWX_CodeImg(access_token, url, getFilesDir().getPath() + "/image", "wx_logincode_image.png");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void updateUI(Object result) {
		super.updateUI(result);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// CLEAR_TOP plus finish means the splash does not stay on the back stack behind
		// MainActivity.
		if (animation == mAnim) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
