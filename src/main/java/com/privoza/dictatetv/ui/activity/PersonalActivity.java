/*
 * Shows two pager pages, a bookshelf fragment and a custom-lesson fragment, switched by two tab
 * buttons placed beside a round logo and an exit button, all sized from DpiUtil's personal
 * parameter entity. The focus and key listeners on the tabs, the exit button and the pager share
 * the flags isTab1Status, isTab2Status and isExitSelect, which onPageSelected also resets.
 * Together these decide where D-pad focus lands and which background each tab shows. The exit
 * button runs ExitTask, which sends uid and device id to the logout call and, on success, clears
 * the stored ids and finishes with an exit result. unBindNitification returns that same result
 * after a prompt.
 */
package com.privoza.dictatetv.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.percent.PercentLinearLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.PersonalParameterAdapterEntity;
import com.privoza.dictatetv.ui.fragment.BookShelfFragment;
import com.privoza.dictatetv.ui.fragment.DefineLessonFragment;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.privoza.dictatetv.util.Util;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private Button tab1_btn, tab2_btn, exit_btn;
	private TextView title_tv;
	private ViewPager viewPager;
	private static final String[] CONTENT = new String[] { "书架", "自定义" };
	private List<Fragment> list;
	private PersonerAdapter adapter;
	private FragmentManager fm;
	private BookShelfFragment shelfFragment;
	private DefineLessonFragment lessonFragment;
	private String logo_url;
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	private LinearLayout title_ll;
	private PercentLinearLayout personal_bg;
	private ImageView logo_iv;
	/**
	 * Index of the page last reported by onPageSelected; the tab focus listeners compare against
	 * it to decide whether to move the pager.
	 */
	private int currentItem = 0;
	private PersonalParameterAdapterEntity parameterAdapterEntity;
	private BookItemParameterAdapterEntity itemParameterAdapterEntity;
	private String uid, deviceid;

	private ProgressDialog dialog;

	/**
	 * isTab1Status and isTab2Status mark that focus should go back to that tab the next time the
	 * other tab or the exit button gains focus; isExitSelect marks that right was pressed on tab2,
	 * so tab2 shows its normal background rather than nofocus as focus moves to exit.
	 */
	private boolean isTab1Status = false, isTab2Status = false, isExitSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		// Registered with ScreenManager here and removed in onDestroy; the two calls must stay
		// paired.
		ScreenManager.getScreenManager().pushActivity(this);
		// Both fragments exist before initData runs, which must set the shelf fragment's arguments
		// before the adapter first attaches it.
		shelfFragment = new BookShelfFragment();
		lessonFragment = new DefineLessonFragment();
		// uid and deviceid are sent by ExitTask; logo_url is loaded into the round logo view at
		// the end of initView.
		uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(this, "uid");
		deviceid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(this, "ANDROID_ID");
		logo_url = SharePreferencesOperate.getInstance().ReadStringFromPreferences(this, "logo_url");
		fm = getSupportFragmentManager();
		parameterAdapterEntity = DpiUtil.getInstance().getPersonalParameAdapter();
		itemParameterAdapterEntity = DpiUtil.getInstance().getItemParameAdapter();
		initView();
		initData();
	}

	private void initView() {
		title_ll = (LinearLayout) findViewById(R.id.personal_ll_title);
		personal_bg = (PercentLinearLayout) findViewById(R.id.personal_bg);
		title_tv = (TextView) findViewById(R.id.personal_tv_title);
		tab1_btn = (Button) findViewById(R.id.personal_btn_shelf);
		tab2_btn = (Button) findViewById(R.id.personal_btn_define);
		exit_btn = (Button) findViewById(R.id.personal_btn_exit);
		logo_iv = (ImageView) findViewById(R.id.personal_iv_logo);
		viewPager = (ViewPager) findViewById(R.id.personal_viewpager);

		// Each LayoutParams object is edited in place while still in onCreate, before the first
		// layout pass, so the new sizes take effect without setLayoutParams. Widths, heights and
		// margins are dp values converted by dpToPx; text sizes are passed as sp.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_ll.getLayoutParams();
		params.height = (int) dpToPx(parameterAdapterEntity.getPersonal_title_size());
		title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getPersonal_title_tv_size());
		LinearLayout.LayoutParams tabparams1 = (LinearLayout.LayoutParams) tab1_btn.getLayoutParams();
		tabparams1.width = (int) dpToPx(parameterAdapterEntity.getPersonal_btn_width_size());
		tabparams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
		tabparams1.leftMargin = (int) dpToPx(parameterAdapterEntity.getPersonal_left_size());
		tab1_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getPersonal_btn_size());
		LinearLayout.LayoutParams tabparams2 = (LinearLayout.LayoutParams) tab2_btn.getLayoutParams();
		tabparams2.width = (int) dpToPx(parameterAdapterEntity.getPersonal_btn_width_size());
		tabparams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
		tabparams2.leftMargin = (int) dpToPx(parameterAdapterEntity.getPersonal_tab_left_size());
		tab2_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getPersonal_btn_size());
		LinearLayout.LayoutParams logoparams = (LinearLayout.LayoutParams) logo_iv.getLayoutParams();
		logoparams.width = (int) dpToPx(parameterAdapterEntity.getPersonal_logo_size());
		logoparams.height = (int) dpToPx(parameterAdapterEntity.getPersonal_logo_size());
		LinearLayout.LayoutParams exitparams = (LinearLayout.LayoutParams) exit_btn.getLayoutParams();
		exitparams.width = (int) dpToPx(parameterAdapterEntity.getPersonal_exit_width_size());
		exitparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		exitparams.leftMargin = (int) dpToPx(parameterAdapterEntity.getPersonal_exit_left_size());
		exit_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getPersonal_exit_size());
		tab1_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// A pending redirect to tab2 comes first: focus is handed straight to tab2 and the
				// flag is cleared, with the pager and backgrounds left alone.
				if (isTab2Status) {
					tab2_btn.setFocusable(true);
					tab2_btn.requestFocus();
					isTab2Status = false;
				} else {
					// Otherwise the pager moves to page 0 when it is elsewhere, so landing focus
					// on this tab switches the page.
					if (currentItem != 0)
						viewPager.setCurrentItem(0);
					if (hasFocus) {
						isTab1Status = false;
						tab1_btn.setBackgroundResource(R.drawable.personal_tab_focus);
					} else {
						// Losing focus while page 0 is still shown gives the nofocus background,
						// marking the selected tab; otherwise the tab returns to normal.
						if (viewPager.getCurrentItem() == 0)
							tab1_btn.setBackgroundResource(R.drawable.personal_tab_nofocus);
						else
							tab1_btn.setBackgroundResource(R.drawable.personal_tab_normal);
					}
				}
			}
		});

		tab2_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (isTab1Status) {
					tab1_btn.setFocusable(true);
					tab1_btn.requestFocus();
					isTab1Status = false;
				} else {
					if (currentItem != 1)
						viewPager.setCurrentItem(1);
					if (hasFocus) {
						isTab2Status = false;
						tab2_btn.setBackgroundResource(R.drawable.personal_tab_focus);
					} else {
						// isExitSelect forces the normal background when focus leaves rightward
						// toward exit, even though page 1 is still shown.
						if (viewPager.getCurrentItem() == 1 && !isExitSelect)
							tab2_btn.setBackgroundResource(R.drawable.personal_tab_nofocus);
						else
							tab2_btn.setBackgroundResource(R.drawable.personal_tab_normal);
					}
				}
			}
		});
		viewPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When the pager loses focus, focus is sent back to the tab of the page in
				// currentItem.
				if (!hasFocus) {
					if (currentItem == 0) {
						tab1_btn.requestFocus();
						tab1_btn.setFocusable(true);
					} else {
						tab2_btn.requestFocus();
						tab2_btn.setFocusable(true);
					}
				}
			}
		});
		tab1_btn.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// Down on the focused tab arms isTab1Status, so if focus next lands on tab2 or
					// exit it is sent back here; tab1 clears the flag when it regains focus.
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						if (tab1_btn.hasFocus()) {
							isTab1Status = true;
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						// Consuming left stops focus from leaving tab1 past the left edge.
						if (v == tab1_btn) {
							return true;
						}
					}
				}

				return false;
			}
		});

		tab2_btn.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						if (tab2_btn.hasFocus()) {
							isTab2Status = true;
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						if (v == tab2_btn)
							isExitSelect = true;
					}
				}
				return false;
			}
		});

		exit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is made for each click, since an AsyncTask instance can run only
				// once.
				ExitTask task = new ExitTask();
				task.execute();
			}
		});

		exit_btn.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (v == exit_btn) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						// Down from exit arms a return to tab2 and gives tab2 the nofocus
						// background; right is consumed so focus cannot leave exit to the right.
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							isTab2Status = true;
							tab2_btn.setBackgroundResource(R.drawable.personal_tab_nofocus);
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							return true;
						}
					}
				}
				return false;
			}
		});
		exit_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When exit gains focus with a redirect armed, focus goes straight back to that
				// tab and the flag is cleared.
				if (hasFocus) {
					if (isTab2Status) {
						tab2_btn.setFocusable(true);
						tab2_btn.requestFocus();
						isTab2Status = false;
					}
					if (isTab1Status) {
						tab1_btn.setFocusable(true);
						tab1_btn.requestFocus();
						isTab1Status = false;
					}
				} else {
					isExitSelect = false;
				}
			}
		});
		tab1_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
			}
		});
		tab2_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});
		Constant.imageLoader.displayImage(logo_url, logo_iv,
				Constant.circleimage_display_options, animateFirstListener);
	}

	/**
	 * List order sets the page indexes: shelf is page 0 and lesson is page 1, matching
	 * setCurrentItem(0) for tab1 and 1 for tab2. Only the shelf fragment gets arguments, the title
	 * height under viewsize and the item size entity.
	 */
	public void initData() {
		list = new ArrayList<Fragment>();
		Bundle bundle = new Bundle();
		bundle.putFloat("viewsize", parameterAdapterEntity.getPersonal_title_size());
		bundle.putSerializable("BookItemParameterAdapterEntity", itemParameterAdapterEntity);
		shelfFragment.setArguments(bundle);
		list.add(shelfFragment);
		list.add(lessonFragment);
		adapter = new PersonerAdapter(fm);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Hands the pager the prebuilt fragment instances; FragmentPagerAdapter calls getItem only for
	 * positions whose fragment it does not already find in the manager.
	 */
	class PersonerAdapter extends FragmentPagerAdapter {

		public PersonerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * Builds the tag FragmentPagerAdapter gives its fragments, so a page's fragment can be found
	 * with findFragmentByTag; for example viewId 5 and index 1 give android:switcher:5:1.
	 */
	public static String makeFragmentName(int viewId, int index) {
		return "android:switcher:" + viewId + ":" + index;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Both redirect flags are cleared, then the tab of the newly selected page is re-armed if
		// it does not hold focus, so focus returns to it from the other tab or from exit; the page
		// background switches as well.
		isTab1Status = false;
		isTab2Status = false;
		if (position == 0) {
			personal_bg.setBackgroundResource(R.drawable.all_bg);
			if (!tab1_btn.hasFocus()) {
				tab1_btn.setBackgroundResource(R.drawable.personal_tab_nofocus);
				isTab1Status = true;
			}
			tab2_btn.setBackgroundResource(R.drawable.personal_tab_normal);
		} else {
			personal_bg.setBackgroundResource(R.drawable.lesson_listactivity_bg);
			if (!tab2_btn.hasFocus()) {
				tab2_btn.setBackgroundResource(R.drawable.personal_tab_nofocus);
				isTab2Status = true;
			}
			tab1_btn.setBackgroundResource(R.drawable.personal_tab_normal);
		}
		// Set last, after the backgrounds, so the focus listeners compare against the new page.
		currentItem = position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Scales by display density: at densityDpi 320 (density 2.0), 24 dp gives 48.0 px, which the
	 * callers truncate to int.
	 */
	private float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ScreenManager.getScreenManager().popActivity(this);
	}

	/**
	 * Runs the logout request off the main thread; the shared dialog field is created in
	 * onPreExecute and cancelled in onPostExecute.
	 */
	class ExitTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(PersonalActivity.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("操作中，请稍候...");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// uid and deviceid are joined into a parameter string by createLinkStirng and passed
			// to exitLogin; the string reply is parsed in onPostExecute.
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("uid", uid);
			maps.put("deviceid", deviceid);
			return HttpOperate.getInstance().exitLogin(StringUtil.getInstance().createLinkStirng(maps));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.cancel();
			// A null, empty or malformed reply gives a generic failure toast.
			if (result != null && !result.equals("")) {
				try {
					JSONObject jObject = new JSONObject(result);
					boolean success = jObject.getBoolean("success");
					// Success clears the stored uid and olduid, then finishes with RESULT_OK and
					// type exit. A false success keeps the activity open and shows the server's
					// message, and a missing success or message field lands in the JSONException
					// branch.
					if (success) {
						SharePreferencesOperate.getInstance().WriteStringToPreferences(PersonalActivity.this, "uid", "");
						SharePreferencesOperate.getInstance().WriteStringToPreferences(PersonalActivity.this, "olduid", "");
						Intent data = new Intent();
						data.putExtra("type", "exit");
						PersonalActivity.this.setResult(RESULT_OK, data);
						finish();
					} else {
						ToastUtil.showMsg(PersonalActivity.this, jObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showMsg(PersonalActivity.this, "操作失败，请稍后重试...");
				}
			} else {
				ToastUtil.showMsg(PersonalActivity.this, "操作失败，请稍后重试...");
			}
		}

	}

	/**
	 * Confirming the prompt finishes with the same RESULT_OK and type exit result that a
	 * successful logout sets; the negative button, given no label, only dismisses the dialog.
	 */
	@Override
	public void unBindNitification() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
		builder.setMessageCenter(true);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent data = new Intent();
				data.putExtra("type", "exit");
				PersonalActivity.this.setResult(RESULT_OK, data);
				finish();
			}
		});
		builder.setNegativeButton(null, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
