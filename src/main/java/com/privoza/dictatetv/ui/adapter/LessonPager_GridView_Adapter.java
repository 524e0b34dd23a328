/*
 * Builds the lesson cells of one grid, each showing a 1-based number, the lesson name passed
 * through DateString, and up to three stars. getView reuses the convertView the grid hands back
 * and reaches its children through the ViewHolder stored in its tag. A reused view keeps whatever
 * an earlier lesson set on it, so every size, text, image and visibility is set again on each
 * call. All sizes come from a LessonItemParameterAdapterEntity as dp or sp values, and dpToPx
 * converts the dp values.
 */
package com.privoza.dictatetv.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.entity.LessonItemParameterAdapterEntity;
import com.privoza.dictatetv.util.DateString;

import java.util.ArrayList;

public class LessonPager_GridView_Adapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<LessonInfoEntity> entities;
	private LayoutInflater inflater;
	private LessonItemParameterAdapterEntity parameterAdapterEntity;
	public LessonPager_GridView_Adapter(Context context,
			ArrayList<LessonInfoEntity> common,LessonItemParameterAdapterEntity parameterAdapterEntity) {
		this.mContext = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		entities = common;
		this.parameterAdapterEntity = parameterAdapterEntity;		
	}

	/**
	 * Swaps in the new list by reference and has the grid redraw every cell through getView.
	 */
	public void notifyData(ArrayList<LessonInfoEntity> common) {
		entities = common;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so an empty list must be passed instead.
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LessonInfoEntity entity = entities.get(position);
		ViewHolder holder = null;
		// The grid passes null when it has no view to recycle, and only then is item_test
		// inflated; otherwise the holder is read back from the tag set here.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_test, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// fl_all sits in a LinearLayout, as the cast requires; it gets a fixed dp size and equal
		// padding on the left, top and right, with none at the bottom.
		LinearLayout.LayoutParams fl_all    = (LinearLayout.LayoutParams) holder.fl_all.getLayoutParams();
		fl_all.width = (int) dpToPx(mContext, parameterAdapterEntity.getFl_all_width());
		fl_all.height = (int) dpToPx(mContext, parameterAdapterEntity.getFl_all_height());
		holder.fl_all.setPadding((int) dpToPx(mContext, parameterAdapterEntity.getItem_padding_size()),
				(int) dpToPx(mContext, parameterAdapterEntity.getItem_padding_size()), 
				(int) dpToPx(mContext, parameterAdapterEntity.getItem_padding_size()), 0);
	
        // Only the heights of the picture frame and the name box are set, so their widths stay as
        // the layout gives them.
        FrameLayout.LayoutParams params     = (FrameLayout.LayoutParams) holder.fl.getLayoutParams();
        params.height = (int) dpToPx(mContext, parameterAdapterEntity.getItem_height_size());
		
		LinearLayout.LayoutParams params1    = (LinearLayout.LayoutParams) holder.name_tv.getLayoutParams();
        params1.height = (int) dpToPx(mContext, parameterAdapterEntity.getItem_tv_height_size());
		
		// The star row is raised by a bottom margin, and each of the three stars is a square of
		// the same dp size.
		FrameLayout.LayoutParams star_ll    = (FrameLayout.LayoutParams) holder.star_ll.getLayoutParams();
		star_ll.bottomMargin = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_padding_size());
		
		
		LinearLayout.LayoutParams star1_iv    = (LinearLayout.LayoutParams) holder.star1_iv.getLayoutParams();
		star1_iv.width = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_size());
		star1_iv.height = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_size());
		
		LinearLayout.LayoutParams star2_iv    = (LinearLayout.LayoutParams) holder.star2_iv.getLayoutParams();
		star2_iv.width = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_size());
		star2_iv.height = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_size());
		
		LinearLayout.LayoutParams star3_iv    = (LinearLayout.LayoutParams) holder.star3_iv.getLayoutParams();
		star3_iv.width = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_size());
		star3_iv.height = (int) dpToPx(mContext, parameterAdapterEntity.getItem_iv_size());
		
		holder.num_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getItem_num_size());
		holder.name_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,parameterAdapterEntity.getItem_tv_size() );
		// The number shown is position plus one, so the first lesson reads 1; adding the empty
		// string turns the sum into text.
		holder.num_tv.setText(position + 1 + "");
        holder.name_tv.setText(DateString.getInstance().LessonTime(entity.getLesson_name()));
 
		// A star count of 0 or below hides the whole row. Counts 1 to 3 fill that many stars from
		// the left and set the rest empty, so 2 gives full, full, empty. Above 3 no case matches,
		// and the row shows with the images it last had.
		if (entity.getStar() > 0) {
			holder.star_ll.setVisibility(View.VISIBLE);
			switch (entity.getStar()) {
			case 3:
				holder.star1_iv.setImageResource(R.drawable.star_full);
				holder.star2_iv.setImageResource(R.drawable.star_full);
				holder.star3_iv.setImageResource(R.drawable.star_full);
				break;
			case 2:
				holder.star1_iv.setImageResource(R.drawable.star_full);
				holder.star2_iv.setImageResource(R.drawable.star_full);
				holder.star3_iv.setImageResource(R.drawable.star_empty);
				break;
			case 1:
				holder.star1_iv.setImageResource(R.drawable.star_full);
				holder.star2_iv.setImageResource(R.drawable.star_empty);
				holder.star3_iv.setImageResource(R.drawable.star_empty);
				break;
			}
		} else {
			holder.star_ll.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Child views are looked up once per inflated item and kept in the tag, so recycled views skip
	 * findViewById.
	 */
	class ViewHolder {
		FrameLayout fl;
		ImageView pic_iv;
		TextView num_tv;
		TextView name_tv;
		LinearLayout star_ll;
		FrameLayout fl_all;
		ImageView star1_iv;
		ImageView star2_iv;
		ImageView star3_iv;

		public ViewHolder(View view) {
			fl = (FrameLayout) view.findViewById(R.id.item_fl);
			fl_all = (FrameLayout) view.findViewById(R.id.fl_all);
			pic_iv = (ImageView) view.findViewById(R.id.item_iv_pic);
			num_tv = (TextView) view.findViewById(R.id.item_tv_num);
			name_tv = (TextView) view.findViewById(R.id.item_tv_name);
			star_ll = (LinearLayout) view.findViewById(R.id.item_ll_star);
			star1_iv = (ImageView) view.findViewById(R.id.item_iv_star1);
			star2_iv = (ImageView) view.findViewById(R.id.item_iv_star2);
			star3_iv = (ImageView) view.findViewById(R.id.item_iv_star3);
		}

	}
	
	/**
	 * Converts dp to px with the display density, so 12 dp at density 1.5 is 18 px; callers
	 * truncate the result.
	 */
	private float dpToPx(Context context, float dp) {
		Resources r = context.getResources();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
