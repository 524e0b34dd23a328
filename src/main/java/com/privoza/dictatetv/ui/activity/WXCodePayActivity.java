/*
 * Shows the activity_wxcodepay layout, keeps its QR code image view and records the display
 * height. requestData starts a BaseTask with a waiting dialog; that task's doLongTask returns
 * null, and its updateUI passes the result on to the base class.
 */
package com.privoza.dictatetv.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.common.BaseActivity;

public class WXCodePayActivity extends BaseActivity {

	private ImageView qrcode_iv;
	private String url,resultData;
	private BaseTask task;
	
	private int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display.getHeight gives the height of the default display in pixels.
		height = wm.getDefaultDisplay().getHeight();
        
		
		setContentView(R.layout.activity_wxcodepay);
		initView();
	}

	private void initView() {
		qrcode_iv = (ImageView) findViewById(R.id.wxcodepay_iv);
	}

	private void requestData() {
		// true shows a waiting dialog with this message while the task runs.
		task = new BaseTask(this,true, "初始化中，请稍候...");
		task.execute();
	}

	@Override
	public Object doLongTask() {
		return null;
	}

	@Override
	public void updateUI(Object result) {
		super.updateUI(result);
	}
}
