/*
 * Shows a code image sized from DpiUtil's QR parameters and caches it as a PNG under the app's
 * files directory. onCreateView loads the cached file with Glide when it exists; otherwise it
 * starts a BaseTask, and doLongTask fetches an access token with an appid and secret, then asks
 * for the image of page pages/desktop/desktop to be written to the cache path. doLongTask leaves
 * its outcome in the fields code and resultData, which updateUI reads to show the image or a toast
 * and to delete the file on failure. A separate runnable looks up a uid by device id through
 * mHandler and reposts itself when the lookup fails.
 */
package com.privoza.dictatetv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.common.BaseFragment;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.QrcodeParameterAdapterEntity;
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

public class QRCodeFragment extends BaseFragment {
	private TextView title_tv;
	private TextView info_tv;
	private ImageView imageView;
	/**
	 * Reused by doLongTask: first it holds the query string for the token request, then the JSON
	 * body for the image request.
	 */
	private String url;
	private Gson gson;
	private String access_token;
	private String uid;
	/**
	 * Read from the preference key ANDROID_ID; the runnable passes it to the uid lookup.
	 */
	private String deviceId;
	private String uidData;

	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();// 进入动画
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * Stays -1 until getWX_CodeImg returns a value; updateUI treats 1 as the image saved and any
	 * other value as failure.
	 */
	private int code = -1;
	private String resultData;
	/**
	 * Points at filesDir/image/wx_logincode_image.png, the same path doLongTask asks the image to
	 * be saved to.
	 */
	private File file;
	private QrcodeParameterAdapterEntity parameterAdapterEntity;
	private BaseTask task;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		 uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "uid");
		 deviceId= SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "ANDROID_ID");
		 parameterAdapterEntity=DpiUtil.getInstance().getQrcodeParameAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_qrcode, null);
		title_tv = (TextView) view.findViewById(R.id.qrcode_tv_title);
		info_tv = (TextView) view.findViewById(R.id.qrcode_tv_info);
		imageView = (ImageView) view.findViewById(R.id.qrcode_iv);
		// Sizes from the parameter entity are in dp or sp: text sizes go in as sp, and margins and
		// image size are converted to pixels with dpToPx.
		title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getTitle_tv_size());
		LinearLayout.LayoutParams code_lp=(LinearLayout.LayoutParams)imageView.getLayoutParams();
		code_lp.width=(int) dpToPx(parameterAdapterEntity.getCode_width_size());
		code_lp.height=(int) dpToPx(parameterAdapterEntity.getCode_height_size());
		code_lp.topMargin=(int) dpToPx(parameterAdapterEntity.getCode_top_size());
		
		LinearLayout.LayoutParams info_lp=(LinearLayout.LayoutParams)info_tv.getLayoutParams();
		info_lp.topMargin=(int) dpToPx(parameterAdapterEntity.getInfo_tv_top_size());
		info_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getInfo_tv_size());
		// Whether this file exists is the only thing that decides between showing the cache and
		// making the network request.
		file = new File(getContext().getFilesDir().getPath() + "/image", "wx_logincode_image.png");
		
		
		if (file.exists()) {
			Glide.with(this).load(file).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imageView);
		} else {
			// This runs only on a cache miss, so each view creation without the file starts one
			// request.
			task = new BaseTask(this, true, "初始化中，请稍候...");
			task.execute();
		}
		return view;
	}

	@Override
	public Object doLongTask() {
		Map<String, String> maps = new HashMap<>();
		maps.put("appid", "YOUR_WX_APP_ID");
		maps.put("secret", "YOUR_WX_APP_SECRET");
		// Turns the two entries into the query string passed to getWX_Token.
		url = StringUtil.getInstance().createLinkStirng(maps);
		resultData = HttpOperate.getInstance().getWX_Token(url);
		if (resultData != null && !resultData.equals("")) {
			try {
				JSONObject jObject = new JSONObject(resultData);
				// This is a substring test on the raw response text. When it matches, code stays
				// -1 and updateUI shows errmsg again.
				if (resultData.contains("errcode")) {
					ToastUtil.showMsg(getContext(), jObject.getString("errmsg"));
				} else {
					access_token = jObject.getString("access_token");
					Map<String, Object> map = new HashMap<>();
					map.put("page", "pages/desktop/desktop");
					// The width is sent as the string "430", not as a number, because the map
					// holds it as a String.
					map.put("width", "430");
					map.put("auto_color", true);
					url = gson.toJson(map);
					// The returned status is kept in the field code so that updateUI can read it
					// after this method returns null.
					code = HttpOperate.getInstance().getWX_CodeImg(access_token, url,
							getContext().getFilesDir().getPath() + "/image", "wx_logincode_image.png");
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
		// Example: if the token response contains errcode, no image request is made, so code is
		// still -1 here and the errmsg toast is shown.
		if (code == -1) {
			if (resultData != null && !resultData.equals("")) {
				// A failed request may leave a file at the cache path; deleting it makes the next
				// onCreateView fetch again instead of loading it.
				if (file != null && file.exists()) {
					file.delete();
				}
				try {
					JSONObject jObject = new JSONObject(resultData);
					if (resultData.contains("errcode")) {
						ToastUtil.showMsg(getContext(), jObject.getString("errmsg"));
					} else {
						ToastUtil.showMsg(getContext(), "初始化失败，请稍后重试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showMsg(getContext(), "初始化失败，请稍后重试");
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		} else if (code == 1) {
			// The File is rebuilt for the same path before Glide loads it, so the success path
			// does not depend on the file field set in onCreateView.
			file = new File(getContext().getFilesDir().getPath() + "/image", "wx_logincode_image.png");
			Glide.with(this).load(file).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imageView);
		} else {
			ToastUtil.showMsg(getContext(), "初始化失败，请稍后重试");
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The runnable reposts itself, so removing its pending posts here stops the lookup loop
		// along with the view.
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
		}

		super.onDestroyView();
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Because the runnable is posted through mHandler, it runs on that handler's looper.
			uidData = HttpOperate.getInstance().getUidByDeviceId(deviceId);
			if (uidData != null && !uidData.equals("")) {
				try {
					JSONObject jObject = new JSONObject(uidData);
					boolean success = jObject.getBoolean("success");
					// On success the uid is saved under the key uid, the same key onCreate reads.
					if (success) {
						String uid = jObject.getJSONObject("data").getString("uid");
						SharePreferencesOperate.getInstance().WriteStringToPreferences(getContext(),
								"uid", uid);
						mHandler.sendEmptyMessage(1);
					} else {
						// The runnable reposts itself with no delay, so lookups repeat back to
						// back until one succeeds. A JSONException ends the loop.
						mHandler.post(runnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				mHandler.post(runnable);
			}

		}
	};
	/**
	 * applyDimension multiplies by the display density; for example, 100 dp at density 2.0 gives
	 * 200 px, which callers truncate to int.
	 */
	private float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
