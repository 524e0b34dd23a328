/*
 * Runs the main TV screen: a tab host with eight tabs (seven grade book-list fragments and a
 * QR-code fragment) and a header entry that opens the login or personal page. On creation it
 * either offers to install a package whose path is stored under "apkPath", or starts a background
 * version check. It also starts a BrowserTask on every creation. The browser_start flag makes
 * BrowserTask act two ways: the first run registers the start and stores browser_id and uid, and a
 * later run, started by a second back press, reports with the stored browser_id and ends the
 * process. Tab focus is kept in step with the fragments through reRequestFocus and
 * currentPosition.
 */
package com.privoza.dictatetv.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.activity.PersonalActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.CurrentVersion;
import com.privoza.dictatetv.ui.common.DownLoadManager;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.MainParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.VersionEntity;
import com.privoza.dictatetv.ui.fragment.BookListFragment;
import com.privoza.dictatetv.ui.fragment.QRCodeFragment;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.ui.view.TabFragmentHost;
import com.privoza.dictatetv.util.CheckHttpUtil;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements BookListFragment.LossFocus {

	/**
	 * TABS, tabTitle and ClassTab are parallel arrays, so index i in each describes one tab. TABS
	 * entries serve as tab ids and as fragment tags for findFragmentByTag, and "Phone" at index 7
	 * pairs with QRCodeFragment.
	 */
	private final static String[] TABS = { "All", "One", "Two", "Three",
			"Four", "Five", "Six", "Phone" };
	private static final String[] tabTitle = { "全部课程", "一年级", "二年级", "三年级",
			"四年级", "五年级", "六年级", "手机版" };
	private BookItemParameterAdapterEntity itemParameterAdapterEntity;
	private TabWidget tabWidget;
	private Class[] ClassTab = { BookListFragment.class, BookListFragment.class,
			BookListFragment.class, BookListFragment.class,
			BookListFragment.class, BookListFragment.class,
			BookListFragment.class, QRCodeFragment.class };
	private List<TextView> textViews = new ArrayList<TextView>();
	private LinearLayout title_ll,my_ll;
	private TextView appname_tv,my_tv;
	private ImageView logo_iv,operator_iv,operatorbottom_iv;

	private LayoutInflater mInflater;
	private List<LinearLayout> linearLayouts;
	private TabFragmentHost mTabHost;
	private MainParameterAdapterEntity parameterAdapterEntity;
	/**
	 * Index of the tab last chosen while reRequestFocus was false; onTabChanged uses it to move
	 * focus back after a fragment gives focus up.
	 */
	private int currentPosition = 0;
	private boolean reRequestFocus = false;// Fragment返回时重新获取焦点
	private String uid;
	private Gson gson;
	/**
	 * Stays true until the first BrowserTask finishes or finds no network; after that, any
	 * BrowserTask run takes the exit-report branch.
	 */
	private boolean browser_start = true;
	private File file;
	private String browser_id;
	private int height;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ScreenManager.getScreenManager().pushActivity(this);
		gson = new Gson();
		parameterAdapterEntity = DpiUtil.getInstance().getMainParameAdapter();
		itemParameterAdapterEntity = DpiUtil.getInstance()
				.getItemParameAdapter();
		mInflater = LayoutInflater.from(this);
		linearLayouts = new ArrayList<LinearLayout>();
		initView();
		setTabhost();
		tabWidget.focusCurrentTab(currentPosition);
		String path = SharePreferencesOperate.getInstance()
				.ReadStringFromPreferences(MainActivity.this, "apkPath");
		// A non-empty stored path means a downloaded package is waiting. Both buttons reset
		// "downloadId" to 0 and "apkPath" to "", so the prompt does not come back on the next
		// start.
		if (path != null && !path.equals("")) {
			file = new File(path);
			CustomDialog.Builder builder = new CustomDialog.Builder(
					MainActivity.this);
			builder.setMessage("新版本已下载完成，是否现在安装");
			builder.setPositiveButton("立即更新",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setType("application/vnd.android.package-archive");
							intent.setData(Uri.fromFile(file));
							// setDataAndType overrides the separate setType and setData calls
							// above, leaving the intent with the file URI and the package-archive
							// MIME type together.
							intent.setDataAndType(Uri.fromFile(file),
									"application/vnd.android.package-archive");
							MainActivity.this.startActivity(intent);
							SharePreferencesOperate.getInstance()
									.WriteLongToPreferences(MainActivity.this,
											"downloadId", 0);
							SharePreferencesOperate.getInstance()
									.WriteStringToPreferences(MainActivity.this,
											"apkPath", "");
						}
					});
			builder.setNegativeButton("暂不更新",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (file.exists()) {
								file.delete();
							}
							SharePreferencesOperate.getInstance()
									.WriteLongToPreferences(MainActivity.this,
											"downloadId", 0);
							SharePreferencesOperate.getInstance()
									.WriteStringToPreferences(MainActivity.this,
											"apkPath", "");
						}
					});
			builder.create().show();
		} else {
			// The server version check runs only when no downloaded package is pending.
			VersionTask task=new VersionTask();
			task.execute();
		}
		browserTask=new BrowserTask();
		browserTask.execute();
	}

	private void initView() {
		title_ll = (LinearLayout) findViewById(R.id.main_ll_title);
		my_ll = (LinearLayout) findViewById(R.id.main_ll_my);
		logo_iv = (ImageView) findViewById(R.id.main_iv_logo);
		operator_iv = (ImageView) findViewById(R.id.main_iv_operatorlogo);
		operatorbottom_iv = (ImageView) findViewById(R.id.main_iv_operatorbottomlogo);
		appname_tv = (TextView) findViewById(R.id.main_tv_appname);
		my_tv=(TextView) findViewById(R.id.main_tv_my);
		//tabhost的容器
		mTabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		my_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					my_ll.setBackgroundResource(R.drawable.main_tab_select_focus);
				}else {
					my_ll.setBackgroundResource(R.drawable.main_tab_normal);
					// When the header entry loses focus, the first tab's background and text
					// colour are also reset to their normal look.
					linearLayouts.get(0).setBackgroundResource(R.drawable.main_tab_bg);
					TextView tView=(TextView) linearLayouts.get(0).findViewById(R.id.tab_name);
					tView.setTextColor(getResources().getColorStateList(
							R.drawable.main_tab_tv_bg));
				}
			}
		});
		my_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// uid is read fresh on each click. A non-empty value opens PersonalActivity with
				// request 1002; otherwise LoginActivity opens with type "bind" and request 1001.
				// onActivityResult handles both results.
				uid=SharePreferencesOperate.getInstance().ReadStringFromPreferences(MainActivity.this, "uid");
				Intent intent=new Intent();
				if(uid!=null&&!uid.equals("")){
					intent.setClass(MainActivity.this, PersonalActivity.class);
					startActivityForResult(intent, 1002);
				}else {
					intent.setClass(MainActivity.this, LoginActivity.class);
					intent.putExtra("type", "bind");
					startActivityForResult(intent, 1001);
				}
			}
		});
	}

	// 设置tabhost布局和点击事件
	public void setTabhost() {
		// setup must run before any addTab call, because the host needs the fragment manager and
		// content container to attach the tab fragments.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		for (int i = 0; i < tabTitle.length; i++) {
			// 设置tab_item布局
			linearLayouts.add((LinearLayout) mInflater.inflate(
					R.layout.main_tab_item, null));
			TextView tv_name = (TextView) linearLayouts.get(i).findViewById(
					R.id.tab_name);
			tv_name.setText(tabTitle[i]);
			textViews.add(tv_name);
			tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					parameterAdapterEntity.getMain_tab_tv_size());
			Bundle b = new Bundle();
			// Each fragment gets its grade title, the title size and the shared item-size entity
			// as arguments; the last tab's QRCodeFragment gets the same bundle.
			b.putString("grade", tabTitle[i]);
			b.putFloat("viewsize", parameterAdapterEntity.getMain_title_size());
			b.putSerializable("BookItemParameterAdapterEntity",
					itemParameterAdapterEntity);
			mTabHost.addTab(
					mTabHost.newTabSpec(TABS[i]).setIndicator(linearLayouts.get(i)),
					ClassTab[i], b);
		}

		tabWidget = mTabHost.getTabWidget();

		// The tab widget children are the indicators added above in the same order, so child i
		// belongs to tab i.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			final int position = i;
			final View child = tabWidget.getChildAt(i);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child
					.getLayoutParams();
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			// Integer division, so a height of 1080 gives a top margin of 25 px.
			lp.topMargin = Constant.getHeight() / 42;
			child.setOnClickListener(new View.OnClickListener() {//tab里的内容
				@Override
				public void onClick(View v) {
					// An explicit click clears reRequestFocus, so the coming onTabChanged accepts
					// the new tab instead of jumping back to currentPosition.
					reRequestFocus=false;
					child.setFocusable(true);
					child.requestFocus();
					child.setSelected(true);
					tabWidget.setCurrentTab(position);
					mTabHost.setCurrentTab(position);
				}
			});
		}

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// After lossFucus sets the flag, the next tab change is undone. For example, with
				// currentPosition 2, a change to "Four" refocuses and reselects tab 2, and the
				// flag is cleared. That reselection fires onTabChanged again, and this time the
				// else branch records the index.
				if (reRequestFocus) {
					tabWidget.focusCurrentTab(currentPosition);
					tabWidget.getChildAt(currentPosition).setFocusable(true);
					tabWidget.getChildAt(currentPosition).requestFocus();
					mTabHost.setCurrentTab(currentPosition);
					reRequestFocus = false;
				} else {
					// Maps the tab id back to its index; an id not in TABS leaves currentPosition
					// unchanged.
					for (int i = 0; i < TABS.length; i++) {
						if (tabId.equals(TABS[i])) {
							currentPosition = i;
						}
					}
				}
				// Only the "Phone" tab holds a QRCodeFragment, so the BookListFragment cast is
				// safe for every other id. The fragment may not exist yet, which is why it is
				// null-checked.
				if (!tabId.equals("Phone")) {
					BookListFragment fragment = (BookListFragment) getSupportFragmentManager()
							.findFragmentByTag(tabId);
					if (fragment != null) {
						fragment.resetGridView();
					}
				}
			}
		});
		
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) my_ll.getLayoutParams();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// Height and margin come in dp from the size entity and are converted to pixels for this
		// screen's density.
		lp.height = (int) dpToPx(parameterAdapterEntity.getMain_my_size());
		lp.topMargin=(int) dpToPx(Constant.getBook_item_focus_padding());

		RelativeLayout.LayoutParams titlelp = (RelativeLayout.LayoutParams) title_ll
				.getLayoutParams();
		LinearLayout.LayoutParams ivlp = (LinearLayout.LayoutParams) logo_iv
				.getLayoutParams();
		my_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getMain_tab_tv_size());
		appname_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				parameterAdapterEntity.getAppname_size());
		ivlp.width = (int) dpToPx(parameterAdapterEntity.getApplogo_size());
		ivlp.height = (int) dpToPx(parameterAdapterEntity.getApplogo_size());
		titlelp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		titlelp.height = (int) dpToPx(parameterAdapterEntity
				.getMain_title_size());
		
		RelativeLayout.LayoutParams operator = (RelativeLayout.LayoutParams) operator_iv.getLayoutParams();
		if ("shafa".equals("guangdian")) {
			operator.width = (int) dpToPx(parameterAdapterEntity.getOperatorlogo1_width_size());
	        operator.height = (int) dpToPx(parameterAdapterEntity.getOperatorlogo_height_size());
			operator.rightMargin=(int) dpToPx(parameterAdapterEntity.getOperatorlogo_padding_size());
			operator_iv.setImageResource(R.drawable.operator1_logo);
		}else if ("shafa".equals("xiaomi")) {
			operator.width = (int) dpToPx(parameterAdapterEntity.getOperatorlogo2_width_size());
	        operator.height = (int) dpToPx(parameterAdapterEntity.getOperatorlogo2_width_size());
			operator.rightMargin=(int) dpToPx(parameterAdapterEntity.getOperatorlogo_padding_size());
			operator_iv.setImageResource(R.drawable.operator2_logo);
		}else if ("shafa".equals("hisense")) {
			operator.width = (int) dpToPx(parameterAdapterEntity.getOperatorlogo1_width_size());
	        operator.height = (int) dpToPx(parameterAdapterEntity.getOperatorlogo_height_size());
			operator.rightMargin=(int) dpToPx(parameterAdapterEntity.getOperatorlogo_padding_size());
			operator_iv.setImageResource(R.drawable.icon_hisense);
		}else {
			operator_iv.setVisibility(View.GONE);
		}
		
		FrameLayout.LayoutParams bottomoperator = (FrameLayout.LayoutParams) operatorbottom_iv.getLayoutParams();
		if ("shafa".equals("guangdian")) {
			bottomoperator.width = (int) dpToPx(parameterAdapterEntity.getOperatorbottomlogo1_width_size());
	        bottomoperator.height = (int) dpToPx(parameterAdapterEntity.getOperatorbottomlogo1_height_size());
	        bottomoperator.rightMargin=(int) dpToPx(parameterAdapterEntity.getOperatorbottomlogo1_paddingright_size());
	        bottomoperator.bottomMargin=(int) dpToPx(parameterAdapterEntity.getOperatorbottomlogo1_paddingbottom_size()/2.0F);
		}else {
			operatorbottom_iv.setVisibility(View.GONE);
		}
	}

	@Override
	public void lossFucus() {
		// Called by a BookListFragment; the flag makes the next onTabChanged restore focus to the
		// current tab.
		reRequestFocus = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results with data count. A login result (1001) goes on to the personal
		// page, and a personal-page result (1002) reopens login in "bind" mode and resets every
		// book list.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1001) {
				if (data != null) {
					Intent intent=new Intent();
					intent.setClass(MainActivity.this, PersonalActivity.class);
					startActivityForResult(intent, 1002);
				}
			}else if (requestCode == 1002) {
				if (data != null) {
					Intent intent=new Intent();
					intent.setClass(MainActivity.this, LoginActivity.class);
					intent.putExtra("type", "bind");
					startActivityForResult(intent, 1001);
					// Stops at TABS.length - 1, which is 7, so the "Phone" tab's QRCodeFragment is
					// never cast to BookListFragment.
					for (int i = 0; i < TABS.length-1; i++) {
						BookListFragment fragment = (BookListFragment) getSupportFragmentManager()
								.findFragmentByTag(TABS[i]);
						if (fragment != null) {
							fragment.resetUI();
						}
					}
				}
			}
		}
	}

	/**
	 * Converts dp to pixels with the display metrics; at a density of 2.0, 30 dp returns 60.0,
	 * which callers truncate to int.
	 */
	private float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private BrowserTask browserTask;
	
	class BrowserTask extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!CheckHttpUtil.isNetWorkAvailable(MainActivity.this)) {
				// A start without a network registers nothing; the next run is the exit's.
				browser_start = false;
				// A task cancelled here skips onPostExecute, so it neither stores ids nor finishes
				// the app. At exit time without a network, the back press only reaches
				// super.onKeyDown.
				cancel(true);
			}
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String result;
			// The first run sends device id and fixed fields as JSON to register the start. Later
			// runs send only the browser_id stored in preferences.
			if (browser_start) {
				Map<String,Object> maps=new HashMap<String,Object>();
				maps.put("deviceid",SharePreferencesOperate.getInstance().ReadStringFromPreferences(MainActivity.this,
								"ANDROID_ID"));
				maps.put("adviser_id","4661");
				maps.put("sales_name","start_app");
				maps.put("appcode","DICTATION");
				result=HttpOperate.getInstance().getUidAndBrowser(gson.toJson(maps));
			}else {
				browser_id=SharePreferencesOperate.getInstance().ReadStringFromPreferences(MainActivity.this, "browser_id");
				result=HttpOperate.getInstance().StatisticsBrowser(browser_id);
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (browser_start) {
				// Cleared before the result is parsed, so even a failed or unparseable start
				// response sends the next run to the exit branch.
				browser_start=false;
				if (result!=null && !result.equals("")) {
					try {
						JSONObject object=new JSONObject(result);
						boolean success = object.getBoolean("success");
						if (success) {
							JSONObject data=object.getJSONObject("data");
							browser_id=data.getString("browser_id");
							uid=data.getString("uid");
							SharePreferencesOperate.getInstance().WriteStringToPreferences(MainActivity.this, "browser_id", browser_id);
							SharePreferencesOperate.getInstance().WriteStringToPreferences(MainActivity.this, "uid", uid);
							// uid is saved both as "uid" and as "olduid". The header click handler
							// reads "uid" to choose between login and personal pages.
							SharePreferencesOperate.getInstance().WriteStringToPreferences(MainActivity.this, "olduid", uid);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else {
				// The exit branch resets the download marker, finishes this activity and ends the
				// process, whatever the report returned.
				SharePreferencesOperate.getInstance().WriteLongToPreferences(
						MainActivity.this, "downloadId", 0);
				MainActivity.this.finish();
				System.exit(0);
			}
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ScreenManager.getScreenManager().popActivity(this);
	}

	
	/**
	 * Asks the server for the latest version for this app and manufacturer code. It offers a
	 * download only when the returned version_code is above the installed one.
	 */
	class VersionTask extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!CheckHttpUtil.isNetWorkAvailable(MainActivity.this)) {
				cancel(true);
			}
		}
		@Override
		protected String doInBackground(Void... voids) {
			Map<String,String> maps=new HashMap<String,String>();
			maps.put("appcode","DICTATION");
			maps.put("manufacturer_code","shafa");
			return HttpOperate.getInstance().appVersionCode(StringUtil.getInstance().createLinkStirng(maps));
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result!=null && !result.equals("")) {
				try {
					JSONObject object=new JSONObject(result);
					boolean success = object.getBoolean("success");
					if (success) {
						final VersionEntity entity=gson.fromJson(object.getString("data"),VersionEntity.class);
						// Compares integer version codes, for example server 12 against installed
						// 11 shows the dialog, while 11 against 11 does nothing.
						if (entity.getVersion_code() > CurrentVersion.getVerCode(MainActivity.this)) {
							StringBuffer sb = new StringBuffer();
							sb.append("当前版本: ");
							sb.append(CurrentVersion.getVerName(MainActivity.this));
							sb.append("\n");
							sb.append("发现新版本: ");
							sb.append(entity.getVersion_name());
							sb.append("\n");
							sb.append("提示信息: ");
							sb.append(entity.getVersion_info());
							sb.append("\n");
							sb.append("是否更新？");
							CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
							builder.setMessage(sb.toString());
							builder.setMessageCenter(false);
							builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// A stored downloadId of 0 means no download is recorded, so a
									// new one starts. Any other value only shows a message and
									// starts nothing.
									if (SharePreferencesOperate.getInstance().ReadLongFromPreferences(MainActivity.this, "downloadId") == 0) {
										Toast.makeText(MainActivity.this, "已在后台下载！", Toast.LENGTH_SHORT).show();
										DownLoadManager.getInstance(MainActivity.this).DownLoad(
												entity.getVersion_url());
									}else {
										Toast.makeText(MainActivity.this, "后台已经在下载，请耐心等待！", Toast.LENGTH_SHORT).show();
									}
								}
							});
							builder.setNegativeButton("暂不更新",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Static, so it is shared by every instance of this activity. It holds either the time of the
	 * last warned back press or, after a quick second press, the gap between the two presses.
	 */
	private static long exitTime = 0L;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (event.getAction() == KeyEvent.ACTION_DOWN) {
	            switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                // Trace: at first exitTime is 0, so the difference is the current time, at
	                // least 2000, and only the warning shows. A second press 1500 ms later gives
	                // 1500, which is below 2000, so the exit report starts. exitTime then holds
	                // 1500, so the next press computes a large value and warns again.
	                exitTime = System.currentTimeMillis() - exitTime;
	                if (exitTime >= 2000) { // 如果两次按键时间间隔大于2000毫秒，则不退出
	                    exitTime = System.currentTimeMillis();
	                    Toast.makeText(MainActivity.this, "请再按一次返回键退出", Toast.LENGTH_SHORT).show();
	                    return true;
	                } else { // 否则退出程序
						// This run takes the exit branch of BrowserTask because browser_start is
						// already false. Its onPostExecute finishes the activity and calls
						// System.exit.
						browserTask=new BrowserTask();
						browserTask.execute();
	                }
	            }
	        }
	        // Warned presses return true before this line. The exit press and every other key
	        // still go to the default handling.
	        return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows a notice that the account was signed in elsewhere. Both buttons only dismiss the
	 * dialog, and no stored state changes.
	 */
	public void unBindNitification(){
		CustomDialog.Builder builder=new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
		builder.setMessageCenter(true);
    	builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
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
