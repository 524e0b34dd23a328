/*
 * Shows the user's book shelf as a paged ViewPager with previous and next arrow images. When
 * loading fails or the shelf is empty, it shows a hint panel instead. requestData binds a BaseTask
 * to this fragment, doLongTask stores the raw response for the stored uid in resultData, and
 * updateUI parses that field into BookInfoEntity objects for UserShelf_ViewPager_Adapter.
 * skipActivity is public and takes a grid adapter, a list and a position; it keeps them so
 * onActivityResult can mark that book as paid and added and then refresh the same grid.
 */
package com.privoza.dictatetv.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.adapter.BookList_GridView_Adapter;
import com.privoza.dictatetv.ui.adapter.UserShelf_ViewPager_Adapter;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.ShelfParameterAdapterEntity;
import com.privoza.dictatetv.util.DpiUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的书架
 */
public class BookShelfFragment extends LazyLoadFragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;//填装PagerAdapter
    private ImageView last_btn;//上一页按钮
    private ImageView next_btn;//下一页按钮
    private LinearLayout hint_ll;//提示布局
    private Button hint_btn;//提示按钮
    private TextView hint_tv;//提示文字

    /**
     * Replaced by a new BaseTask on every request, including each retry from hint_btn.
     */
    private BaseTask task;
    private String uid;
    /**
     * Raw response text written by doLongTask and read by updateUI in place of its result
     * argument, since doLongTask returns null.
     */
    private String resultData;

    private Gson gson;
    /**
     * Books parsed by updateUI, appended to the list created in onCreate and handed to the pager
     * adapter.
     */
    private List<BookInfoEntity> bookInfoEntities;

    private float viewsize;//传入的显示屏尺寸
    /**
     * Item sizing read from the arguments in onAttach and passed unchanged to the pager adapter;
     * it stays null when no arguments were set.
     */
    private BookItemParameterAdapterEntity itemParameterAdapterEntity;

    //布局参数实体类
    private ShelfParameterAdapterEntity parameterAdapterEntity;
    //回调中要用到参数
    private BookList_GridView_Adapter currentAdapter;
    /**
     * These fields are set together in skipActivity and read in onActivityResult; until a book is
     * opened currentEntities is null, which onActivityResult checks before using it.
     */
    private List<BookInfoEntity> currentEntities;
    private AdapterView currentView;
    private int currentPosition;

    @Override
    public void onAttach(Context context) {
        // Without arguments viewsize stays 0 and itemParameterAdapterEntity stays null, and
        // updateUI still hands both to the pager adapter.
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewsize = bundle.getFloat("viewsize");
            itemParameterAdapterEntity = (BookItemParameterAdapterEntity)
                    bundle.get("BookItemParameterAdapterEntity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        bookInfoEntities = new ArrayList<>();
        // Read once per fragment creation, so every request and retry in this fragment uses the
        // same uid.
        uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(getContext(), "uid");
        //获取尺寸
        parameterAdapterEntity = DpiUtil.getInstance().getShelfParameAdapter();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // initView dereferences parameterAdapterEntity, so it relies on onCreate having set it
        // first; all sizes below are given in dp and converted to pixels.
        View view = inflater.inflate(R.layout.fragment_shelf, null);
        last_btn = (ImageView) view.findViewById(R.id.shelf_btn_last);
        next_btn = (ImageView) view.findViewById(R.id.shelf_btn_next);
        viewPager = (ViewPager) view.findViewById(R.id.shelf_viewpager);
        LinearLayout.LayoutParams lastLayoutParams = (LinearLayout.LayoutParams) last_btn.getLayoutParams();
        // The int cast truncates, and both arrows get the same width and height from the entity.
        lastLayoutParams.width = (int) dpToPx(parameterAdapterEntity.getShelf_btn_width_size());
        lastLayoutParams.height = (int) dpToPx(parameterAdapterEntity.getShelf_btn_height_size());
        LinearLayout.LayoutParams nextLayoutParams = (LinearLayout.LayoutParams) next_btn.getLayoutParams();
        nextLayoutParams.width = (int) dpToPx(parameterAdapterEntity.getShelf_btn_width_size());
        nextLayoutParams.height = (int) dpToPx(parameterAdapterEntity.getShelf_btn_height_size());

        hint_ll = (LinearLayout) view.findViewById(R.id.hint_ll);
        hint_tv = (TextView) view.findViewById(R.id.hint_tv);
        hint_btn = (Button) view.findViewById(R.id.hint_btn);
        hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_tv_size());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hint_btn.getLayoutParams();
        layoutParams.width = (int) dpToPx(Constant.getHint_btn_width_size());
        layoutParams.height = (int) dpToPx(Constant.getHint_btn_height_size());
        layoutParams.topMargin = (int) dpToPx(Constant.getHint_btn_top_size());
        hint_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getHint_btn_tv_size());
        // The retry button reruns the same request and parse path as initData.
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

    //请求数据
    private void requestData() {
        // A fresh BaseTask is built for each call and bound to this fragment.
        task = new BaseTask(this, true, "数据请求中，请稍候...");
        task.execute();
    }

    @Override
    public Object doLongTask() {
        // The response is kept in the field rather than returned, so updateUI has to read
        // resultData.
        resultData = HttpOperate.getInstance().getUserBookList(uid);
        return null;
    }

    @Override
    public void updateUI(Object result) {
        super.updateUI(result);
        // A null, empty or malformed response shows the failure hint with its retry button.
        if (resultData != null && !resultData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                // getBoolean throws JSONException when success is missing or not a boolean, and
                // getJSONArray does the same for a missing data key; both end in the catch below.
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        hint_ll.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is taken back as JSON text with optString and
                            // mapped by Gson onto BookInfoEntity.
                            BookInfoEntity bookInfoEntity =
                                    gson.fromJson(jsonArray.optString(i), BookInfoEntity.class);
                            // Books are appended to the existing list; it is not cleared first.
                            bookInfoEntities.add(bookInfoEntity);
                        }
                        UserShelf_ViewPager_Adapter viewPagerAdapter = new UserShelf_ViewPager_Adapter(
                                this, getContext(),
                                bookInfoEntities, viewsize, itemParameterAdapterEntity);
                        viewPager.setAdapter(viewPagerAdapter);
                        viewPager.setOnPageChangeListener(this);
                        // The next arrow appears only for more than eight books: with 9 books it
                        // shows, with 8 it keeps the layout's visibility. After this,
                        // onPageSelected controls both arrows.
                        if (bookInfoEntities.size() > 8) {
                            next_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //无数据
                        viewPager.setVisibility(View.GONE);
                        hint_ll.setVisibility(View.VISIBLE);
                        // An empty shelf hides the retry button, and nothing in this fragment
                        // makes it visible again, so a later failure hint also has no button.
                        hint_btn.setVisibility(View.GONE);
                        hint_tv.setText("暂无书籍，快去添加吧");
                    }
                } else {
                    viewPager.setVisibility(View.GONE);
                    hint_ll.setVisibility(View.VISIBLE);
                    hint_tv.setText("网络请求失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                viewPager.setVisibility(View.GONE);
                hint_ll.setVisibility(View.VISIBLE);
                hint_tv.setText("网络请求失败");
            }
        } else {
            //网络失败
            viewPager.setVisibility(View.GONE);
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("网络请求失败");
        }
    }

    @Override
    public void netWorkError() {
        super.netWorkError();
        // Same failure display as the failure branches of updateUI; the retry button keeps
        // whatever visibility it had.
        viewPager.setVisibility(View.GONE);
        hint_ll.setVisibility(View.VISIBLE);
        hint_tv.setText("网络请求失败");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * last_btn shows on any page after the first. next_btn shows while the adapter has a page
     * after the selected position. INVISIBLE rather than GONE keeps each button's space in the
     * row.
     */
    @Override
    public void onPageSelected(int position) {
        // With three pages: position 0 hides last and shows next; position 1 shows both; position
        // 2 shows last and hides next, because 3 - 1 > 2 is false.
        if (position > 0) {
            last_btn.setVisibility(View.VISIBLE);
            if (viewPager.getAdapter().getCount() - 1 > position) {
                next_btn.setVisibility(View.VISIBLE);
            } else {
                next_btn.setVisibility(View.INVISIBLE);
            }
        } else {
            last_btn.setVisibility(View.INVISIBLE);
            if (viewPager.getAdapter().getCount() - 1 > position) {
                next_btn.setVisibility(View.VISIBLE);
            } else {
                next_btn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private float dpToPx(float dp) {
        // applyDimension multiplies dp by the display density, for example 40 dp on a density 2.0
        // screen gives 80.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 跳转到课程列表页面
     */
    public void skipActivity(BookList_GridView_Adapter gridViewAdapter, AdapterView adapterView,
                             List<BookInfoEntity> bookInfoEntities, int position) {
        // The adapter, list and position are kept so onActivityResult can change the same entity
        // and refresh the same grid.
        currentAdapter = gridViewAdapter;
        currentView = adapterView;
        currentEntities = bookInfoEntities;
        currentPosition = position;
        Intent intent = new Intent();
        intent.setClass(mContext, LessonListActivity.class);
        intent.putExtra("BookInfoEntity", bookInfoEntities.get(position));
        // 1001 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 that carries an intent gets this far.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            // The entity is changed in place in the list the grid adapter shows, and notifyData
            // then redraws it.
            if (!SharePreferencesOperate.getInstance().ReadBooleanFromPreferences(getContext(), "nopayed")
                    && currentEntities != null) {
                if (currentEntities.get(currentPosition) != null) {
                    //设置该书为已交费
                    currentEntities.get(currentPosition).setIsPay(1);
                    //没有添加书架
                    if (currentEntities.get(currentPosition).getIsadd() != 1) {
                        //设置为添加书架
                        currentEntities.get(currentPosition).setIsadd(1);
                    }
                    currentAdapter.notifyData(currentEntities);
                }
            }
            // The flag is written as true after every handled result, so later results skip the
            // update unless something else writes false first.
            SharePreferencesOperate.getInstance().WriteBooleanToPreferences(getContext(), "nopayed", true);
        }
    }
}
