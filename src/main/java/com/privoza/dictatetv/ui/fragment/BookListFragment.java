/*
 * Shows a grid of books for one grade on a TV screen, loads it from the server, and lets the user
 * open a book's lesson list. onCreateView inflates the layout and calls requestData, which builds
 * a query URL and starts a BaseTask. doLongTask stores the reply in resultData, and updateUI
 * parses it into bookInfoEntities, the list given to the grid adapter. A click goes to login
 * (request 101) when no uid is stored, to AddBookTask when the book is not yet added, or straight
 * to the lesson list (request 102); onActivityResult continues that flow and updates the book's
 * flags. Focus and selection listeners enlarge the selected item and tell the host activity,
 * through LossFocus, when the grid lets go of focus.
 */
package com.privoza.dictatetv.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.activity.LoginActivity;
import com.privoza.dictatetv.ui.adapter.BookList_GridView_Adapter;
import com.privoza.dictatetv.ui.common.BaseFragment;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.view.MyGridView;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListFragment extends BaseFragment implements View.OnKeyListener {

    /**
     * Grade sent as the query's grade parameter; it is empty for the all-courses label, and is
     * then sent without URL encoding.
     */
    private String grade;
    private String[] names;
    /**
     * Stored user id, read again from preferences before each request and click. AddBookTask reads
     * this field rather than preferences, so it must be set before the task runs.
     */
    private String uid;
    /**
     * url and resultData carry one request from requestData through doLongTask to updateUI;
     * doLongTask returns null, so updateUI reads resultData, not its argument.
     */
    private String url;
    private View rootView;
    private Gson gson;
    private MyGridView gridView;
    private BookList_GridView_Adapter adapter;
    private List<BookInfoEntity> bookInfoEntities;
    private Map<String, String> maps;
    private String resultData;
    private BookItemParameterAdapterEntity itemParameterAdapterEntity;
    private BaseTask task;
    private LinearLayout hint_ll;
    private TextView hint_tv;
    private Button hint_btn;
    private LossFocus mLossFocus;
    /**
     * Item size from the fragment arguments; the adapter receives it plus 15.
     */
    private float viewsize;
    /**
     * Grid position of the last clicked item, used again by onActivityResult to find the same book
     * when login or the lesson list returns.
     */
    private int currentPosition = 0;
    /**
     * The item view currently drawn enlarged, so the next selection change or focus loss knows
     * which view to shrink; null when none is enlarged.
     */
    private View mPreView;
    /**
     * True while the grid has focus; selection changes made while it is unfocused start no
     * animation.
     */
    private boolean hasSelect = true;
    private AddBookTask addBookTask;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LossFocus, or this cast throws ClassCastException when
        // the fragment is attached.
        mLossFocus = (LossFocus) getActivity();
    }

    public interface LossFocus {
        void lossFucus();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must carry a "grade" string; the all-courses label becomes an empty grade,
        // which requestData sends unencoded.
        grade = bundle.getString("grade");
        if (grade.equals("全部课程")) grade = "";
        viewsize = bundle.getFloat("viewsize");
        // Passed unchanged to the grid adapter, together with viewsize.
        itemParameterAdapterEntity = (BookItemParameterAdapterEntity) bundle.getSerializable("BookItemParameterAdapterEntity");
        gson = new Gson();
        // Made once per fragment and refilled in place by updateUI, so the adapter keeps the same
        // list object it was given.
        bookInfoEntities = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_booklist, container, false);
        // A new view has a new grid, which the next load gives an adapter of its own.
        adapter = null;
        initView(rootView);
        requestData();
        return rootView;
    }

    private void initView(View view) {
        gridView = (MyGridView) view.findViewById(R.id.booklist_gridview);
        hint_ll = (LinearLayout) view.findViewById(R.id.hint_ll);
        hint_tv = (TextView) view.findViewById(R.id.hint_tv);
        hint_btn = (Button) view.findViewById(R.id.hint_btn);
        // Sizes come from Constant; the button's width, height and top margin are in dp and go
        // through dpToPx, e.g. 40 dp becomes 80 px on a screen of density 2.0.
        hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_tv_size());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hint_btn.getLayoutParams();
        params.width = (int) dpToPx(Constant.getHint_btn_width_size());
        params.height = (int) dpToPx(Constant.getHint_btn_height_size());
        params.topMargin = (int) dpToPx(Constant.getHint_btn_top_size());
        hint_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_btn_tv_size());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Read on every click, so a login finished on another screen counts at once; an
                // empty uid opens login with type "bind" under request 101, and onActivityResult
                // continues from there.
                uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "uid");
                currentPosition = position;
                Intent intent = new Intent();
                if (uid.equals("")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("type", "bind");
                    startActivityForResult(intent, 101);
                } else {
                    //检查添加的书籍信息
                    if (bookInfoEntities.get(currentPosition).getIsadd() != 1) {
                        // A book whose isadd flag is not 1 is first added on the server;
                        // AddBookTask opens the lesson list only if that call reports success.
                        addBookTask = new AddBookTask();
                        addBookTask.execute();
                    } else {
                        intent.setClass(getActivity(), LessonListActivity.class);
                        intent.putExtra("BookInfoEntity", bookInfoEntities.get(currentPosition));
                        startActivityForResult(intent, 102);
                    }


                }


            }
        });

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // 缩小上一个选中项，放大当前选中项
                if (hasSelect) {
                    if (mPreView != null) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.shrink);
                        mPreView.startAnimation(animation);
                    }
                    // Keeping the new view lets the next selection, or a focus loss, shrink it
                    // again.
                    mPreView = view;
                    if (mPreView != null) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.enlarg);
                        mPreView.startAnimation(animation);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // A cleared selection is reported to the host activity the same way as a focus
                // loss.
                mLossFocus.lossFucus();
            }
        });


        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus also turns off the selection animation until focus comes back.
                if (hasFocus) {
                    hasSelect = true;
                } else {
                    mLossFocus.lossFucus();
                    hasSelect = false;
                }

                if (hasFocus) {
                    // On regaining focus, the grid's current selection is enlarged afresh, because
                    // the previous one was shrunk and dropped on focus loss.
                    mPreView = gridView.getSelectedView();
                    if (mPreView != null) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.enlarg);
                        mPreView.startAnimation(animation);
                    }
                } else {
                    if (mPreView != null) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.shrink);
                        mPreView.startAnimation(animation);
                        // Clearing it keeps a later selection from shrinking a view that is
                        // already shrunk.
                        mPreView = null;
                    }
                }
            }
        });


        hint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry repeats the whole request, with the uid read again.
                requestData();
            }
        });

        hint_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    mLossFocus.lossFucus();
                }
            }
        });

    }


    private void requestData() {
        uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "uid");
        // A new map each call, so no entry from an earlier request is carried over.
        maps = new HashMap();
        // 编码到局部变量，避免重试时重复编码
        String encodedGrade = grade;
        if (!grade.equals("")) {
            try {
                // If encoding throws, the stack trace is printed and the raw grade is sent.
                encodedGrade = URLEncoder.encode(grade, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        maps.put("grade", encodedGrade);
        if (uid != null && !uid.equals("")) {
            maps.put("uid", uid);
        } else {
            // Without a stored user the query carries uid "0".
            maps.put("uid", "0");
        }
        // One page of up to 500 books is requested; no further pages are fetched.
        maps.put("pageIndex", "1");
        maps.put("pageSize", "500");
        url = StringUtil.getInstance().createLinkStirng(maps);
        task = new BaseTask(this, true, "数据加载中...");
        task.execute();
    }


    @Override
    public Object doLongTask() {
        // The reply is kept in a field for updateUI, which turns it into views.
        resultData = HttpOperate.getInstance().getBookList(url);
        return null;
    }


    @Override
    public void updateUI(Object result) {
        super.updateUI(result);
        // A null or empty reply, a false success flag and malformed JSON all end in the same
        // network-failure hint with the grid hidden.
        if (resultData != null && !resultData.equals("")) {
            try {
                JSONObject resultObject = new JSONObject(resultData);
                boolean success = resultObject.getBoolean("success");
                if (success) {
                    JSONArray dataArray = resultObject.getJSONArray("data");
                    // A successful reply without books shows a no-books hint and hides the retry
                    // button; the previously loaded list is left as it was.
                    if (dataArray == null || dataArray.length() == 0) {
                        gridView.setVisibility(View.GONE);
                        hint_ll.setVisibility(View.VISIBLE);
                        hint_btn.setVisibility(View.GONE);
                        hint_tv.setText("暂无书籍");
                        return;
                    }
                    gridView.setVisibility(View.VISIBLE);
                    hint_ll.setVisibility(View.GONE);
                    // Cleared before refilling, so a retry replaces the books instead of
                    // appending; each array element is parsed by Gson into a BookInfoEntity.
                    bookInfoEntities.clear();
                    for (int i = 0; i < dataArray.length(); i++) {
                        BookInfoEntity bookInfoEntity = gson.fromJson(dataArray.optString(i), BookInfoEntity.class);
                        bookInfoEntities.add(bookInfoEntity);
                    }
                    // The adapter is null on the first load after each onCreateView; later loads
                    // pass the refilled list through notifyData.
                    if (adapter == null) {
                        adapter = new BookList_GridView_Adapter(getContext(), bookInfoEntities, viewsize + 15, itemParameterAdapterEntity);
                        gridView.setAdapter(adapter);
                    } else adapter.notifyData(bookInfoEntities);
                } else {
                    gridView.setVisibility(View.GONE);
                    hint_ll.setVisibility(View.VISIBLE);
                    hint_tv.setText("网络请求失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                gridView.setVisibility(View.GONE);
                hint_ll.setVisibility(View.VISIBLE);
                hint_tv.setText("网络请求失败");
            }
        } else {
            gridView.setVisibility(View.GONE);
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("网络请求失败");
        }
    }

    @Override
    public void netWorkError() {
        super.netWorkError();
        gridView.setVisibility(View.GONE);
        hint_ll.setVisibility(View.VISIBLE);
        hint_tv.setText("网络请求失败");
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled login or lesson list leaves every flag
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {

                // After login the click on currentPosition is replayed; uid is read first because
                // AddBookTask uses the field.
                if (data != null) {
                    //检查添加的书籍信息
                    if (bookInfoEntities.get(currentPosition).getIsadd() != 1) {
                        uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "uid");
                        addBookTask = new AddBookTask();
                        addBookTask.execute();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LessonListActivity.class);
                        intent.putExtra("BookInfoEntity", bookInfoEntities.get(currentPosition));
                        startActivityForResult(intent, 102);
                    }

                }
            } else if (requestCode == 102) {
                if (data != null) {
                    // When the "nopayed" preference is true the book is only marked added; when
                    // false it is also marked paid, e.g. isPay 1 and isadd 1, then notifyData. The
                    // flag is written back to true below, so a false value counts for one result
                    // only.
                    if (SharePreferencesOperate.getInstance().ReadBooleanFromPreferences(getContext(),"nopayed")){
                        if (bookInfoEntities.get(currentPosition) != null) {
                            if (bookInfoEntities.get(currentPosition).getIsadd() != 1) {
                                bookInfoEntities.get(currentPosition).setIsadd(1);
                                adapter.notifyData(bookInfoEntities);
                            }
                        }
                    }else {
                        if (bookInfoEntities.get(currentPosition) != null) {
                            bookInfoEntities.get(currentPosition).setIsPay(1);
                            if (bookInfoEntities.get(currentPosition).getIsadd() != 1) {
                                bookInfoEntities.get(currentPosition).setIsadd(1);
                            }
                            adapter.notifyData(bookInfoEntities);
                        }
                    }
                    SharePreferencesOperate.getInstance().WriteBooleanToPreferences(getContext(),"nopayed",true);


                }
            }

        }
    }

    /**
     * Clears the added state of every loaded book; before the first load has made an adapter it
     * does nothing.
     */
    public void resetUI() {

        if (adapter != null){

            // Every entity's flag is reset, but only views the grid has currently laid out get
            // their add marker hidden, since getChildAt counts only those.
            for (int i = 0; i < bookInfoEntities.size(); i++) {
                //第一部分内容，重置entity数据源，表明添加状态位已失效
                bookInfoEntities.get(i).setIsadd(0);

                //第二部分内容，重置ui
                if (gridView.getChildAt(i) != null){
                    TextView textView = (TextView) gridView.getChildAt(i).findViewById(R.id.item_tv_add);
                    if (textView != null) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }


    }

    /**
     * dp转px
     */
    private float dpToPx(float dp) {
        // applyDimension multiplies dp by the display density, e.g. 10 dp at density 1.5 gives 15
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @SuppressLint("NewApi")
    public void resetGridView() {
        if (gridView != null) {
            if (adapter != null) {
                // Moves the selection back to the first book; skipped until a load has made the
                // adapter.
                gridView.setSelection(0);
            }
        }
    }


    /**
     * Runs on a background thread and reads uid when it runs; the book is the one tapped when the
     * task was made.
     */
    class AddBookTask extends AsyncTask<Void, Void, String> {
        /**
         * The initializer runs when the task is created, so a later tap that changes
         * currentPosition does not change which book this task adds and opens.
         */
        private final int position = currentPosition;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String url = null;
            Map<String, String> maps = new HashMap<String, String>();
            // uid is read here, on the background thread, at the time the task runs.
            maps.put("uid", uid);
            maps.put("bookId", bookInfoEntities.get(position).getId());
            url = StringUtil.getInstance().createLinkStirng(maps);
            return HttpOperate.getInstance().addBookToMyShelf(url);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was left before the reply came: there is nothing to open.
            if (!isAdded()) {
                return;
            }
            // A null or empty reply shows a retry toast, a failed reply shows the server's
            // "message", and malformed JSON is only printed, leaving the screen unchanged.
            if (s == null || s.equals("")) {
                ToastUtil.showMsg(getContext(), "初始化失败，请稍后重试...");
            } else {
                try {
                    JSONObject resultObject = new JSONObject(s);
                    boolean success = resultObject.getBoolean("success");
                    if (success) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LessonListActivity.class);
                        intent.putExtra("BookInfoEntity", bookInfoEntities.get(position));
                        // Request 102 is the same code a direct open uses, so onActivityResult
                        // treats both alike, finding the book through currentPosition.
                        startActivityForResult(intent, 102);
                    } else {
                        ToastUtil.showMsg(getContext(), resultObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
