/*
 * Shows a list of lesson groups as pages. Each page is an item_mlv view whose GridView shows one
 * ArrayList of LessonInfoEntity. A tap on a cell is passed to LessonListActivity.skipActivity
 * together with that page's grid adapter, the grid, the page's list and the cell index. A page
 * leaving the pager is kept in mViewCache, and the next instantiateItem reuses it instead of
 * inflating a new one. Each page shown gets a new grid adapter and click listener, so the grid
 * keeps nothing from the page it showed before.
 */
package com.privoza.dictatetv.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.activity.LessonListActivity;
import com.privoza.dictatetv.ui.entity.DeFineParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.entity.LessonItemParameterAdapterEntity;
import com.privoza.dictatetv.util.DpiUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Lesson_ViewPager_Adapter extends PagerAdapter{

	/**
	 * One inner list per page, so its size is the page count.
	 */
	private List<ArrayList<LessonInfoEntity>> datas = null;
    private Context mContext;
    private LessonListActivity mActivity;
    /**
     * Holds at most one page view, because destroyItem empties it before adding.
     */
    private LinkedList<View> mViewCache = null;
    private LayoutInflater mLayoutInflater = null;
    private DeFineParameterAdapterEntity parameterAdapterEntity;
    private LessonItemParameterAdapterEntity itemParameterAdapterEntity;

    public Lesson_ViewPager_Adapter(List<ArrayList<LessonInfoEntity>> datas,Context mContext,LessonListActivity mActivity,
    		DeFineParameterAdapterEntity parameterAdapterEntity) {
    	
        this.datas = datas;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mViewCache = new LinkedList<View>();
        this.parameterAdapterEntity = parameterAdapterEntity;
        itemParameterAdapterEntity = DpiUtil.getInstance().getLessonItemParameAdapter();
        
    }
	@Override
	public int getCount() {
		return datas.size();
	}
	/**
	 * Keeps PagerAdapter's default, which reports every page as unchanged, so notifyDataSetChanged
	 * does not rebuild pages already shown.
	 */
	@Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
	        // getCount equals datas.size(), so position is already in range and page equals
	        // position; for example, position 2 of 3 pages is page 2.
	        final int page = position%datas.size();
	        View convertView = null;
	        ViewHolder viewHolder = null;
	        // With an empty cache a page view is inflated and its GridView kept in a holder tag;
	        // otherwise the cached view and its holder are taken out.
	        if(mViewCache.size() == 0){
	            convertView = mLayoutInflater.inflate(R.layout.item_mlv, null, false);
	            viewHolder = new ViewHolder();
	            viewHolder.gridView = (GridView)convertView.findViewById(R.id.mgv);
	            convertView.setTag(viewHolder);
	        }else{
	            convertView = mViewCache.removeFirst();
	            viewHolder = (ViewHolder) convertView.getTag();
	        }

	        final ArrayList<LessonInfoEntity> lessonInfoEntities = datas.get(page);
	        final MyGridViewAdapter adapter = new MyGridViewAdapter(mContext,lessonInfoEntities);
	        viewHolder.gridView.setAdapter(adapter);
	        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					mActivity.skipActivity(adapter,parent,lessonInfoEntities,position);
				}
			});
	        // The view fills the pager and is returned as its own page key, which isViewFromObject
	        // matches by identity.
	        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        return convertView;
	 }
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
	        // Clearing first keeps only the page just removed, so the cache never grows past one
	        // view.
	        if(mViewCache.size() > 0){
	            mViewCache.clear();
	        }
	        container.removeView((View)object);
	        mViewCache.add((View)object);
	 }
	 @Override
	 public boolean isViewFromObject(View view, Object o) {
	        return view == o;
	 }

	 public final class ViewHolder{
	        GridView gridView;
	 }
	 
		private float dpToPx(Context context, float dp) {
			Resources r = context.getResources();
			return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		}
}
