/*
 * Lists the user's custom dictation lessons in a MyGridView and opens WordListActivity for a
 * clicked lesson. requestData builds a query from the stored uid with page 1 and size 1000,
 * doLongTask fetches it into resultData, and updateUI parses the data array into
 * lessonInfoEntities. It creates the grid adapter on the first load and refreshes it afterwards.
 * The selection and focus listeners share mPreView, the currently enlarged cell, and shrink it
 * before another cell is enlarged. onActivityResult gives the finished lesson three stars and, for
 * a forward result, opens the next lesson with the same request code.
 */
package com.privoza.dictatetv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.activity.WordListActivity;
import com.privoza.dictatetv.ui.adapter.LessonPager_GridView_Adapter;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.DeFineParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.entity.LessonItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.view.MyGridView;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义听写任务Fragment
 */
public class DefineLessonFragment extends LazyLoadFragment {

    private MyGridView gridView;

    private Button hint_btn;
    private LinearLayout hint_ll;
    private TextView hint_tv;

    private Gson gson;
    private BaseTask task;
    private String uid;
    /**
     * Query string built in requestData and passed to getUserDefineLessonList by doLongTask.
     */
    private String url;
    /**
     * Raw response text; doLongTask writes it and updateUI reads it.
     */
    private String resultData;

    //尺寸参数
    private DeFineParameterAdapterEntity deFineParameterAdapterEntity;
    /**
     * Item sizes handed to the grid adapter; deFineParameterAdapterEntity above supplies the grid
     * margins instead.
     */
    private LessonItemParameterAdapterEntity parameterAdapterEntity;

    /**
     * Created on the first non-empty load and reused afterwards through notifyData.
     */
    private LessonPager_GridView_Adapter adapter;
    /**
     * Parsed lessons. updateUI appends to this list, and the click handler and onActivityResult
     * index into it by position.
     */
    private ArrayList<LessonInfoEntity> lessonInfoEntities;

    //保存上一次获取焦点的item
    private View mPreView;
    //记录当前跳转的position
    private int currentPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        lessonInfoEntities = new ArrayList<>();
        // Read once per fragment creation and sent as the uid parameter of every request.
        uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "uid");
        deFineParameterAdapterEntity = DpiUtil.getInstance().getDefineParameAdapter();
        parameterAdapterEntity = DpiUtil.getInstance().getLessonItemParameAdapter();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_definelesson, null);
        gridView = (MyGridView) view.findViewById(R.id.definelesson_gridview);
        hint_ll = (LinearLayout) view.findViewById(R.id.hint_ll);
        hint_tv = (TextView) view.findViewById(R.id.hint_tv);
        hint_btn = (Button) view.findViewById(R.id.hint_btn);
        hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_tv_size());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hint_btn.getLayoutParams();
        layoutParams.width = (int) dpToPx(Constant.getHint_btn_width_size());
        layoutParams.height = (int) dpToPx(Constant.getHint_btn_height_size());
        layoutParams.topMargin = (int) dpToPx(Constant.getHint_btn_top_size());
        hint_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_btn_tv_size());
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                // Only selection changes made while the grid holds focus are animated. The
                // previous cell shrinks before the new one is enlarged, and mPreView then points
                // at the new cell.
                if (adapterView.hasFocus()) {
                    if (mPreView != null) {
                        Animation shrink = AnimationUtils.loadAnimation(getActivity().
                                getApplicationContext(), R.anim.shrink);
                        mPreView.startAnimation(shrink);
                    }
                    mPreView = view;
                    if (mPreView != null) {
                        Animation enlarg = AnimationUtils.loadAnimation(getActivity().
                                getApplicationContext(), R.anim.define_enlarg);
                        mPreView.startAnimation(enlarg);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing mPreView after shrinking keeps a later selection from shrinking the
                // same view a second time.
                if (mPreView != null) {
                    Animation shrink = AnimationUtils.loadAnimation(getActivity().
                            getApplicationContext(), R.anim.shrink);
                    mPreView.startAnimation(shrink);
                    mPreView = null;
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Remembered so onActivityResult knows which lesson the result belongs to and
                // where the forward step starts.
                currentPosition = position;
                Intent intent = new Intent();
                intent.setClass(getContext(), WordListActivity.class);
                intent.putExtra("type", "define");
                intent.putExtra("LessonInfoEntity", lessonInfoEntities.get(position));
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(intent, 101);
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On gaining focus the already selected cell is enlarged again; if no cell is
                // selected, a leftover mPreView is shrunk and cleared.
                if (hasFocus) {

                    View selectedView = gridView.getSelectedView();
                    if (selectedView != null) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity().
                                getApplicationContext(), R.anim.define_enlarg);
                        selectedView.startAnimation(animation);
                        mPreView = selectedView;
                    } else if (mPreView != null) {
                        Animation shrink = AnimationUtils.loadAnimation(getActivity().
                                getApplicationContext(), R.anim.shrink);
                        mPreView.startAnimation(shrink);
                        mPreView = null;
                    }
                } else {
                    // Losing focus shrinks the enlarged cell and clears mPreView, so regaining
                    // focus starts again from the selected view.
                    if (mPreView != null) {
                        Animation shrink = AnimationUtils.loadAnimation(getActivity().
                                getApplicationContext(), R.anim.shrink);
                        mPreView.startAnimation(shrink);
                        mPreView = null;
                    }
                }
            }
        });
        LinearLayout.LayoutParams grid_lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // Margins come from the DpiUtil entity in dp and are converted to pixels; the int cast
        // drops fractions.
        grid_lp.leftMargin = (int) dpToPx(deFineParameterAdapterEntity.getDefine_left_size());
        grid_lp.topMargin = (int) dpToPx(deFineParameterAdapterEntity.getDefine_top_size());
        grid_lp.rightMargin = (int) dpToPx(deFineParameterAdapterEntity.getDefine_right_size());
        hint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        // A single page of up to 1000 lessons, so one request loads the whole list as long as it
        // is no longer than that.
        maps.put("pageIndex", "1");
        maps.put("pageSize", "1000");
        // The map is turned into the string kept in url, which doLongTask sends.
        url = StringUtil.getInstance().createLinkStirng(maps);
        task = new BaseTask(this, true, "数据请求中，请稍候...");
        task.execute();
    }

    @Override
    public Object doLongTask() {
        // The response goes into resultData, and the return value is left to the superclass.
        resultData = HttpOperate.getInstance().getUserDefineLessonList(url);
        return super.doLongTask();
    }

    @Override
    public void updateUI(Object result) {
        super.updateUI(result);
        if (resultData != null && !resultData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                // getBoolean and getJSONArray throw JSONException for a missing or mistyped key,
                // which leads to the catch below and shows the failure hint.
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        gridView.setVisibility(View.VISIBLE);
                        hint_ll.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LessonInfoEntity lessonInfoEntity =
                                    gson.fromJson(jsonArray.optString(i), LessonInfoEntity.class);
                            // Lessons are appended to the existing list; it is not cleared first.
                            lessonInfoEntities.add(lessonInfoEntity);
                        }
                        // The adapter is built only once; later loads pass the same list to
                        // notifyData.
                        if (adapter == null) {
                            adapter = new LessonPager_GridView_Adapter
                                    (getContext(), lessonInfoEntities, parameterAdapterEntity);
                            gridView.setAdapter(adapter);
                        } else {
                            adapter.notifyData(lessonInfoEntities);
                        }
                    } else {
                        //无数据
                        gridView.setVisibility(View.GONE);
                        hint_ll.setVisibility(View.VISIBLE);
                        // Empty data hides the retry button, and nothing in this fragment makes it
                        // visible again.
                        hint_btn.setVisibility(View.GONE);
                        hint_tv.setText("暂无自定义课程");
                    }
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
            //网络失败
            gridView.setVisibility(View.GONE);
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("网络请求失败");
        }
    }

    @Override
    public void netWorkError() {
        super.netWorkError();
        gridView.setVisibility(View.GONE);
        // Same failure display as the failure branches of updateUI.
        hint_ll.setVisibility(View.VISIBLE);
        hint_tv.setText("网络请求失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String type = data.getStringExtra("type");
                // Every OK result that carries an intent first gives the lesson at currentPosition
                // three stars, and the grid is refreshed only when the value actually changes.
                if (lessonInfoEntities.get(currentPosition).getStar() != 3) {
                    lessonInfoEntities.get(currentPosition).setStar(3);
                    adapter.notifyData(lessonInfoEntities);
                }
                // The result intent must carry a type extra, because equals is called on it
                // directly. For forward with 5 lessons, finishing position 2 selects and opens
                // position 3. Finishing position 4 makes currentPosition 5, which fails the bound
                // check and shows the last-lesson toast.
                if (type.equals("forward")) {
                    currentPosition++;
                    if (currentPosition < lessonInfoEntities.size()) {
                        gridView.setSelection(currentPosition);
                        Intent intent = new Intent();
                        intent.setClass(getContext(), WordListActivity.class);
                        intent.putExtra("type", "define");
                        intent.putExtra("LessonInfoEntity", lessonInfoEntities.get(currentPosition));
                        // Reusing request code 101 brings this lesson's result back into this
                        // method, so forward results chain through the list one lesson at a time.
                        startActivityForResult(intent, 101);
                    } else {
                        ToastUtil.showMsg(getContext(), "当前已是最后一课");
                    }
                }
            }
        }
    }

    private float dpToPx(float dp) {
        // applyDimension multiplies dp by the display density, for example 20 dp on a density 1.5
        // screen gives 30.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
