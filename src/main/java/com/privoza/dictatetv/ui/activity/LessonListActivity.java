/*
 * Shows the lessons of one book as category tabs over a ViewPager, driven by a D-pad remote.
 * onCreate reads the user id and the BookInfoEntity extra, then starts two jobs: a BaseTask lesson
 * request, whose reply doLongTask leaves in resultData for updateUI, and a BrowserTask that
 * registers a browsing record. updateUI builds one button in menu_ll, one lesson list in lists and
 * one refocusTab flag per category, all at the same index. The buttons' focus, key and click
 * listeners share currentTab and refocusTab with onPageSelected to keep the highlight and focus on
 * the selected tab. Opening a lesson goes through skipActivity to WordListActivity with request
 * 101, and onActivityResult can chain to the next lesson; onDestroy runs BrowserTask again to
 * update the record.
 */
package com.privoza.dictatetv.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.adapter.Lesson_ViewPager_Adapter;
import com.privoza.dictatetv.ui.adapter.MyGridViewAdapter;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.DeFineParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.entity.LessonListParameterAdapterEntity;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.util.CheckHttpUtil;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private BookInfoEntity bookInfoEntity;
    /**
     * Tab labels in the order first seen in the reply; a category is added only if not already
     * present, so each label appears once.
     */
    private List<String> categories = new ArrayList<String>();
    private LinearLayout menu_ll;
    /**
     * Tab buttons, rebuilt on each successful load; index k matches categories, lists and
     * refocusTab.
     */
    private List<Button> textViews;
    /**
     * Index of the page last reported to onPageSelected; 0 until the first page change.
     */
    private int currentTab = 0;
    /**
     * One lesson list per category; the pager adapter gets this list of lists.
     */
    private List<ArrayList<LessonInfoEntity>> lists;
    private BaseTask task;
    private Gson gson;
    private LinearLayout hint_ll;
    private TextView hint_tv;
    private Button hint_btn;
    private String uid;
    private String url;
    private Map<String, String> maps;
    /**
     * Raw reply written by doLongTask; null or empty is treated as a failed request in updateUI.
     */
    private String resultData;
    // Per tab: whether focus should be handed back to that tab button on the next focus change
    private Boolean[] refocusTab;
    /**
     * This field and the three after it are set by skipActivity and read by onActivityResult to
     * update the grid and step forward.
     */
    private MyGridViewAdapter currentAdapter;
    private AdapterView currentView;
    private ArrayList<LessonInfoEntity> currentEntities;
    private int currentPosition = 0;
    /**
     * True until the first BrowserTask finishes; decides whether a run registers a record or
     * updates one.
     */
    private boolean browser_start = true;
    /**
     * Record id from the first BrowserTask reply; stays null if that reply was empty, unsuccessful
     * or malformed.
     */
    private String browser_id;
    private LessonListParameterAdapterEntity listParameterAdapterEntity;
    private TextView title_tv;
    private DeFineParameterAdapterEntity parameterAdapterEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessonlist);
        ScreenManager.getScreenManager().pushActivity(this);
        gson = new Gson();
        uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(this, "uid");
        // The intent must carry this extra, because its id is read on the next line and again by
        // requestData and BrowserTask.
        bookInfoEntity = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
        // Stores the open book's id in preferences under "bookId".
        SharePreferencesOperate.getInstance().WriteStringToPreferences(this, "bookId", bookInfoEntity.getId());
        listParameterAdapterEntity = DpiUtil.getInstance().getLessonListParameAdapter();
        parameterAdapterEntity = DpiUtil.getInstance().getDefineParameAdapter();
        initView();
        requestData();

        // Runs alongside the lesson request; its first run takes the register branch because
        // browser_start starts true.
        BrowserTask browserTask = new BrowserTask();
        browserTask.execute();
    }

    private void initView() {
        title_tv = (TextView) findViewById(R.id.resourcelist_tv_title);
        menu_ll = (LinearLayout) findViewById(R.id.resourcelist_ll_menu);
        viewPager = (ViewPager) findViewById(R.id.resourcelist_pager);
        title_tv.setText(bookInfoEntity.getBook_name());
        // The params object is edited in place with no setLayoutParams call; this runs in
        // onCreate, before the first layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)title_tv.getLayoutParams();
        // Sizes come from DpiUtil's parameter entity in dp and are converted with dpToPx,
        // truncating to whole pixels.
        layoutParams.height = (int)dpToPx(listParameterAdapterEntity.getLessonlist_tv_height_size());
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, listParameterAdapterEntity.getLessonlist_name_size());

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)menu_ll.getLayoutParams();
        layoutParams1.height = (int)dpToPx(listParameterAdapterEntity.getLessonlist_menu_size());
        layoutParams1.width = LinearLayout.LayoutParams.WRAP_CONTENT;

        hint_ll = (LinearLayout) findViewById(R.id.hint_ll);
        hint_tv = (TextView) findViewById(R.id.hint_tv);
        hint_btn = (Button) findViewById(R.id.hint_btn);
        hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_tv_size());

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) hint_btn.getLayoutParams();
        layoutParams2.width = (int) dpToPx(Constant.getHint_btn_width_size());
        layoutParams2.height = (int) dpToPx(Constant.getHint_btn_height_size());
        layoutParams2.topMargin = (int) dpToPx(Constant.getHint_btn_top_size());
        hint_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_btn_tv_size());
        // The retry button reruns the whole lesson request.
        hint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }

    private void requestData() {
        // Builds the query afresh each time, so a retry sends the same uid and book id again.
        maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("bookId", bookInfoEntity.getId());
        maps.put("pageIndex", "1");
        // Asks for page 1 with a page size of 500, so at most 500 lessons are loaded and no
        // further pages are requested.
        maps.put("pageSize", "500");
        // The query string is built from the map by StringUtil, and an empty category parameter is
        // appended, so the request is not filtered by category.
        url = StringUtil.getInstance().createLinkStirng(maps) + "&category=";
        task = new BaseTask(this, true, "数据请求中，请稍候");
        task.execute();
    }

    @Override
    public Object doLongTask() {
        // Returns null; the result reaches updateUI only through the resultData field.
        resultData = HttpOperate.getInstance().getLessonList(url);
        return null;
    }

    @Override
    public void updateUI(Object data) {
        super.updateUI(data);
        // The failure hint keeps its retry button, unlike the empty-book case below.
        if (resultData == null || resultData.equals("")) {
            viewPager.setVisibility(View.GONE);
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("网络请求失败");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(resultData);
            // A missing "success" key throws JSONException and lands in the catch block, showing
            // the same failure hint.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                if (lists == null) {
                    lists = new ArrayList<>();
                }
                // lists is rebuilt on each successful load and must stay index-aligned with
                // categories and the buttons.
                lists.clear();

                JSONObject object = jsonObject.getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("lessonList");
                // An empty lesson list hides the retry button and shows a no-lessons message
                // instead.
                if (jsonArray == null || jsonArray.length() == 0) {
                    viewPager.setVisibility(View.GONE);
                    hint_ll.setVisibility(View.VISIBLE);
                    hint_btn.setVisibility(View.GONE);
                    hint_tv.setText("此书籍下暂无课程，敬请期待...");
                    return;
                }

                viewPager.setVisibility(View.VISIBLE);
                hint_ll.setVisibility(View.GONE);
                // Collect the distinct lesson categories; each one becomes a tab
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each item is parsed from its JSON text with Gson, and a missing or empty
                    // category is replaced by a default label. Example: categories A, empty, B, A
                    // give tabs [A, default, B].
                    LessonInfoEntity lessonInfoEntity = gson.fromJson(jsonArray.optString(i), LessonInfoEntity.class);
                    if (lessonInfoEntity.getLesson_category() == null || lessonInfoEntity.getLesson_category().equals("")) {
                        lessonInfoEntity.setLesson_category("课文");
                    }
                    // Categories keep first-seen order. Index k below is shared by the tab's page
                    // in lists, its button in textViews and its flag in refocusTab.
                    if (!categories.contains(lessonInfoEntity.getLesson_category())) {
                        categories.add(lessonInfoEntity.getLesson_category());
                    }
                }

                // Old buttons are removed before new ones are added, so a reload does not stack a
                // second row of tabs.
                menu_ll.removeAllViews();
                textViews = new ArrayList<Button>();
                refocusTab = new Boolean[categories.size()];
                for (int k = 0; k < categories.size(); k++) {
                    refocusTab[k] = false;
                    // Copied into a final local so the listeners below capture this tab's index.
                    final int position = k;
                    ArrayList<LessonInfoEntity> lessonInfoEntities = new ArrayList<>();
                    // Every item is parsed again for each category, so the work grows with
                    // categories times lessons. With the example above, lists becomes [[1st, 4th],
                    // [2nd], [3rd]].
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LessonInfoEntity lessonInfoEntity = gson.fromJson(jsonArray.optString(i), LessonInfoEntity.class);
                        if (lessonInfoEntity.getLesson_category() == null || lessonInfoEntity.getLesson_category().equals("")) {
                            lessonInfoEntity.setLesson_category("课文");
                        }
                        if (categories.get(k).equals(lessonInfoEntity.getLesson_category())) {
                            lessonInfoEntities.add(lessonInfoEntity);
                        }
                    }
                    lists.add(lessonInfoEntities);

                    final Button tView = new Button(this);
                    LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams((int) dpToPx(listParameterAdapterEntity.getLessonlist_btn_width_size()),
                            (int) dpToPx(listParameterAdapterEntity.getLessonlist_btn_height_size()));
                    tvlp.setMargins((int) dpToPx(listParameterAdapterEntity.getLessonlist_btn_padding_size()), 0, (int) dpToPx(listParameterAdapterEntity.getLessonlist_btn_padding_size()), 0);
                    tView.setLayoutParams(tvlp);
                    tView.setPadding(0, 0, 0, 0);
                    tView.setText(categories.get(k));
                    tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, listParameterAdapterEntity.getLessonlist_btn_tv_size());
                    tView.setGravity(Gravity.CENTER);
                    // Only the first tab starts highlighted and takes focus; currentTab is still
                    // 0, which matches it.
                    if (k == 0) {
                        tView.setBackgroundResource(R.drawable.personal_tab_focus);
                        tView.setTextColor(getResources().getColor(R.color.white));
                        tView.setFocusable(true);
                        tView.requestFocus();
                    } else {
                        tView.setBackgroundResource(R.drawable.personal_tab_normal);
                        tView.setTextColor(getResources().getColor(R.color.white));
                    }
                    menu_ll.addView(tView);
                    tView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // A tab flagged in refocusTab takes focus back before anything else, and
                            // the handler returns, so this button's own highlight is not updated
                            // on that pass. Flags come from onPageSelected, or from pressing down
                            // on a focused tab.
                            for(int i=0; i< refocusTab.length; i++) {
                                // Example with three tabs: pressing down on tab 0 sets
                                // refocusTab[0]; when focus later moves up onto tab 1, this loop
                                // sends focus to tab 0 and clears the flag.
                                if(refocusTab[i] && i != position) {
                                    textViews.get(i).setFocusable(true);
                                    textViews.get(i).requestFocus();
                                    refocusTab[i] = false;
                                    return;
                                }
                            }

                            // Focus arriving on another tab switches the page, and onPageSelected
                            // then redraws all buttons. Focus on the current tab clears its flag
                            // and shows the focused background.
                            if (hasFocus) {
                                if (currentTab != position) {
                                    viewPager.setCurrentItem(position);
                                } else {
                                    refocusTab[position] = false;
                                    tView.setBackgroundResource(R.drawable.personal_tab_focus);
                                    tView.setTextColor(getResources().getColor(R.color.white));
                                }
                            } else {
                                // When the selected tab loses focus it switches to the nofocus
                                // background, so the selection still shows while focus is in the
                                // grid.
                                if (currentTab == position) {
                                    tView.setBackgroundResource(R.drawable.personal_tab_nofocus);
                                    tView.setTextColor(getResources().getColor(R.color.white));
                                }
                            }
                        }
                    });

                    tView.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {
                            // Only key-down events on this button are handled; key-up events and
                            // all other keys fall through to the false return.
                            if (view == tView && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Down flags this tab, so if focus later lands on another tab it
                                // is sent back here. Left on the first tab and right on the last
                                // are consumed, so focus cannot leave the tab row sideways.
                                if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    if(tView.hasFocus()) {
                                        refocusTab[position] = true;
                                    }
                                } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    if(position == 0) {
                                        return true;
                                    }
                                } else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    if(position == categories.size() - 1) {
                                        return true;
                                    }
                                }
                            }
                            // Returning false lets the system move focus as usual.
                            return false;
                        }
                    });
                    tView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Clicking the selected tab does nothing; clicking another tab
                            // switches the page, then honours a pending flag the same way the
                            // focus listener does.
                            if (currentTab != position) {
                                viewPager.setCurrentItem(position);

                                for (int i = 0; i < refocusTab.length; i++) {
                                    if (refocusTab[i] && i != position) {
                                        textViews.get(i).setFocusable(true);
                                        textViews.get(i).requestFocus();
                                        refocusTab[i] = false;
                                        return;
                                    }
                                }
                            }
                        }
                    });
                    textViews.add(tView);
                }

                // Pages are built from lists, so page k shows the lessons of categories.get(k).
                Lesson_ViewPager_Adapter viewPagerAdapter = new Lesson_ViewPager_Adapter(lists, this, this, parameterAdapterEntity);
                viewPager.setAdapter(viewPagerAdapter);
                // The listener is registered after the adapter is set, and from then on page
                // changes reach onPageSelected.
                viewPager.setOnPageChangeListener(this);
            } else {
                // A reply whose "success" is false shows the same failure hint as a network error.
                viewPager.setVisibility(View.GONE);
                hint_ll.setVisibility(View.VISIBLE);
                hint_tv.setText("网络请求失败");
            }
        } catch (JSONException e) {
            // A malformed reply shows the failure hint with its retry button.
            e.printStackTrace();
            viewPager.setVisibility(View.GONE);
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("网络请求失败");
        }
    }

    @Override
    public void netWorkError() {
        super.netWorkError();
        // Shows the same failure hint and retry button as a failed or empty reply.
        viewPager.setVisibility(View.GONE);
        hint_ll.setVisibility(View.VISIBLE);
        hint_tv.setText("网络请求失败");
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears every flag, then flags the selected tab only when it lacks focus, because the
        // page changed without its button being focused. The next focus arrival on another tab is
        // then redirected to it. textViews.size() equals refocusTab.length because both are built in
        // the same loop.
        for (int i = 0; i < textViews.size(); i++) {
            refocusTab[i] = false;

            if (position == i) {
                if (!textViews.get(i).hasFocus()) {
                    textViews.get(i).setBackgroundResource(R.drawable.personal_tab_nofocus);
                    textViews.get(i).setTextColor(getResources().getColor(R.color.white));
                    refocusTab[i] = true;
                } else {
                    textViews.get(i).setBackgroundResource(R.drawable.personal_tab_focus);
                    textViews.get(i).setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                textViews.get(i).setBackgroundResource(R.drawable.personal_tab_normal);
                textViews.get(i).setTextColor(getResources().getColor(R.color.white));
            }
        }

        // Updated after the loop, so from then on the focus listeners compare against the new
        // page.
        currentTab = position;
    }

    /**
     * Keeps the adapter, grid, list and index so onActivityResult can set the star and step to the
     * next lesson. 101 is the request code checked there.
     */
    public void skipActivity(MyGridViewAdapter myGridViewAdapter, AdapterView adapterView, ArrayList<LessonInfoEntity> lessonInfoEntities, int position) {
        currentAdapter = myGridViewAdapter;
        currentView = adapterView;
        currentEntities = lessonInfoEntities;
        currentPosition = position;

        Intent intent = new Intent();
        intent.setClass(LessonListActivity.this, WordListActivity.class);
        // WordListActivity gets "public" as its type, and the same value is used when chaining to
        // the next lesson.
        intent.putExtra("type", "public");
        intent.putExtra("LessonInfoEntity", lessonInfoEntities.get(position));
        // Request code 101 routes the result back through onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            // currentEntities is null when this screen was made anew while the word list was open.
            if (data != null && currentEntities != null) {
                String type = data.getStringExtra("type");
                // Any OK result for request 101 gives the lesson a star of 3, whatever the type,
                // and refreshes the grid through its adapter.
                currentEntities.get(currentPosition).setStar(3);
                currentAdapter.notifyData(currentEntities);

                if (type.equals("forward")) {
                    if (currentEntities != null) {
                        // Example: with 5 lessons and currentPosition 2, it moves to 3, selects
                        // that grid item and opens it with request 101, so the chain can go on.
                        // From index 4 it becomes 5, shows a last-lesson toast and stays at 5.
                        currentPosition++;
                        if (currentPosition < currentEntities.size()) {
                            currentView.setSelection(currentPosition);
                            Intent intent = new Intent();
                            intent.setClass(LessonListActivity.this, WordListActivity.class);
                            intent.putExtra("type", "public");
                            intent.putExtra("LessonInfoEntity", currentEntities.get(currentPosition));
                            startActivityForResult(intent, 101);
                        } else {
                            ToastUtil.showMsg(LessonListActivity.this, "当前已是最后一课");
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands RESULT_OK with type "back" to the caller and finishes this screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("type", "back");
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private float dpToPx(float dp) {
        // Converts dp using the screen density; for example 10 dp at density 2.0 gives 20 px, and
        // callers cast to int, which truncates.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // Second BrowserTask run; if the first run has finished, browser_start is false and it
        // updates the record by browser_id, otherwise it registers a new record.
        BrowserTask browserTask = new BrowserTask();
        browserTask.execute();
        ScreenManager.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void unBindNitification() {
        // Tells the user the account is now logged in on another device and offers to log in
        // again.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
        builder.setMessageCenter(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(LessonListActivity.this, LoginActivity.class);
                // LoginActivity gets type "rebind" for this path.
                intent.putExtra("type", "rebind");
                // onActivityResult does not handle request code 102, so the login result is
                // ignored here.
                startActivityForResult(intent, 102);
            }
        });
        // The negative button gets a null label and only closes the dialog.
        builder.setNegativeButton(null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    // First run registers a browsing record and stores its id; later runs update that record and finish the activity
    class BrowserTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling here stops AsyncTask from calling onPostExecute, so browser_start stays
            // true and the destroy run does not call finish.
            if (!CheckHttpUtil.isNetWorkAvailable(LessonListActivity.this)) {
                cancel(true);
            }
        }

        @Override
        protected String doInBackground(Void... args) {
            String result = "";
            if (browser_start) {
                // The record's fields are sent as one JSON body made by Gson; the fixed ids and
                // codes are sent as they stand.
                Map<String, Object> maps = new HashMap<>();
                maps.put("uid", uid);
                maps.put("adviser_id", "4661");
                maps.put("sales_id", bookInfoEntity.getId());
                maps.put("sales_name", "dictation_book");
                maps.put("appcode", "DICTATION");
                maps.put("behavior", 6);
                maps.put("client_name", 5);
                result = HttpOperate.getInstance().statisticsBrowserId(gson.toJson(maps));
            } else {
                // Update runs send only the id saved by the first run.
                result = HttpOperate.getInstance().updateStatistics(browser_id);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (browser_start) {
                // Cleared before the reply is checked, so even an empty or failed first reply
                // sends later runs down the update branch.
                browser_start = false;
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean success = object.getBoolean("success");
                        if (success) {
                            JSONObject browserObject = object.getJSONObject("data");
                            // A reply without "data" or "browser_id" throws and is caught below,
                            // leaving browser_id unchanged.
                            browser_id = browserObject.getString("browser_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // The update branch finishes the activity once its reply arrives, whatever the
                // result.
                finish();
            }
        }
    }
}
