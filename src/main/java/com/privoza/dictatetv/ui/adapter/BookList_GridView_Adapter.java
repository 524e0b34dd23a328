/*
 * Builds the cells of a book grid: each getView call inflates a booklist_gridview_item view, sizes
 * it and its children from the screen size and from dp and sp values held in a
 * BookItemParameterAdapterEntity, then fills it from one BookInfoEntity. The constructor reads the
 * display once and stores a usable width and height, so every cell of one adapter gets the same
 * dimensions. The book list is held by reference and swapped through notifyData, which also asks
 * the grid to redraw. Covers load through Glide, and ic_empty is shown while loading, on error, or
 * when a book has no picture address.
 */
package com.privoza.dictatetv.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.util.Util;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class BookList_GridView_Adapter extends BaseAdapter {
	private Context mContext;
	private List<BookInfoEntity> entities;
	private LayoutInflater inflater;
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	/**
	 * Usable grid area in px, computed once in the constructor and shared by every cell.
	 */
	private int width ;
	private int height;
	private BookItemParameterAdapterEntity itemParameterAdapterEntity;
	private String type;
	public BookList_GridView_Adapter(Context context,
			List<BookInfoEntity> common, float viewHeight,
			BookItemParameterAdapterEntity itemParameterAdapterEntity) {
		WindowManager wm= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // About 81/110 of the screen width, worked left to right in integers so each division
        // truncates: a 1920 px wide screen gives 1920*9*9=155520, /10=15552, /11=1413.
        width = wm.getDefaultDisplay().getWidth() * 9 * 9 /10/11;
        // Nine tenths of the screen height less viewHeight converted from dp; for example, 1080 px
        // high with viewHeight 100 dp at density 1.5 gives 972-150=822.
        height = (int) (wm.getDefaultDisplay().getHeight() * 9 /10 - dpToPx(context, viewHeight));
		this.mContext = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		entities = common;
		this.itemParameterAdapterEntity = itemParameterAdapterEntity;
	}

	/**
	 * Replaces the list reference without copying it, and notifyDataSetChanged makes the grid call
	 * getView again for the new items.
	 */
	public void notifyData(List<BookInfoEntity> common) {
		entities = common;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so the constructor and notifyData must be given a list,
		// even an empty one.
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BookInfoEntity entity = entities.get(position);
		View view = null;
		ViewHolder holder=null;
		// A new item view and holder are inflated on every call, so no state carries over from one
		// item to another.
		view = inflater.inflate(R.layout.booklist_gridview_item, null);
		holder = new ViewHolder(view);
		view.setTag(holder);
		// Each cell is a quarter of the stored width and half the stored height; with the numbers
		// above that is 353 by 411 px.
		AbsListView.LayoutParams cell_lp = new AbsListView.LayoutParams(width/4, height/2);// 子类继承Adapter的时候这个参数不可少，这个参数让父类恶返回的View的高宽等有所保证
		view.setLayoutParams(cell_lp);
		
        // The cover frame's params are edited in place and apply when the cell is laid out; the
        // width is width/7.5 and the height is 1.35 times that, so 1413 px gives 188 by 253.
        LinearLayout.LayoutParams params     = (LinearLayout.LayoutParams) holder.fl.getLayoutParams();
        params.width = (int) (width / 7.5);
        params.height = (int) (params.width * 1.35);
		
		LinearLayout.LayoutParams params1    = (LinearLayout.LayoutParams) holder.name_tv.getLayoutParams();
		params1.width = width/5;
		// The name box is a fifth of the stored width, and its height is 3.5 times the name text
		// size taken as dp.
		params1.height = (int) dpToPx(mContext, (float) (itemParameterAdapterEntity.getItem_tv_size() * 3.5));
        params1.topMargin = (int) dpToPx(mContext,itemParameterAdapterEntity.getItem_tv_top_size());
        
        holder.publish_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,itemParameterAdapterEntity.getItem_hint_tv_size() );
        holder.add_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,itemParameterAdapterEntity.getItem_hint_tv_size());
        holder.name_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,itemParameterAdapterEntity.getItem_tv_size() );
        holder.publish_tv.setPadding((int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddinglr_size()), 
        		(int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddingtb_size()), 
        		(int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddinglr_size()),
        		(int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddingtb_size()));
        holder.add_tv.setPadding((int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddinglr_size()), 
        		(int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddingtb_size()), 
        		(int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddinglr_size()),
        		(int) dpToPx(mContext, itemParameterAdapterEntity.getItem_hint_paddingtb_size()));
        
        FrameLayout.LayoutParams iv_hint = (FrameLayout.LayoutParams) holder.hint_iv.getLayoutParams();
        iv_hint.width = (int) dpToPx(mContext, itemParameterAdapterEntity.getItem_iv_hint_size());
        iv_hint.height = (int) dpToPx(mContext, itemParameterAdapterEntity.getItem_iv_hint_size());
        iv_hint.topMargin = (int) dpToPx(mContext, itemParameterAdapterEntity.getItem_iv_hint_top_size());
        iv_hint.rightMargin =  (int) dpToPx(mContext, itemParameterAdapterEntity.getItem_iv_hint_right_size());
        
        FrameLayout.LayoutParams bg_ll     = (FrameLayout.LayoutParams) holder.ll_bg.getLayoutParams();
        // The background wraps the cover and the name: its width is the name width plus an extra,
        // and its height is the cover height plus the name height plus an extra, so params and
        // params1 must be set first.
        bg_ll.width = params1.width + (int) dpToPx(mContext,itemParameterAdapterEntity.getItem_bg_width_size());
        bg_ll.height = params.height + params1.height + (int) dpToPx(mContext,itemParameterAdapterEntity.getItem_bg_height_size());
        holder.ll_bg.setPadding(0, (int) dpToPx(mContext, itemParameterAdapterEntity.getItem_bg_paddingtop_size()), 0, (int) dpToPx(mContext, itemParameterAdapterEntity.getItem_bg_paddingbottom_size()));
        
        
		holder.name_tv.setText(entity.getBook_name());
		holder.publish_tv.setText(entity.getBook_publish_brief());
		// A paid book always shows the purchased label; otherwise the added label shows only when
		// isadd is 1, and any other value hides it with GONE so it takes no space.
		if(entity.getIsPay() == 1){
			holder.add_tv.setText("已购买");
			holder.add_tv.setVisibility(View.VISIBLE);
		}else{
			holder.add_tv.setText("已添加");
			if(entity.getIsadd() == 1){
				holder.add_tv.setVisibility(View.VISIBLE);
			}else{
				holder.add_tv.setVisibility(View.GONE);
			}
		}
		
		// The badge is hidden only when isdiscount is 0; any other value shows it.
		if(entity.getIsdiscount() == 0){
			holder.hint_iv.setVisibility(View.GONE);
		}else{
			holder.hint_iv.setVisibility(View.VISIBLE);
		}
		
		// Null and empty picture addresses both skip Glide and show ic_empty directly.
		if (entity.getBook_pic() != null && (!entity.getBook_pic().equals(""))) {
			Glide.with(mContext).load(entity.getBook_pic()).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.logo_iv);
		} else {
			holder.logo_iv.setImageResource(R.drawable.ic_empty);
		}
		return view;
	}

	class ViewHolder {
		ImageView logo_iv;
		TextView publish_tv;
		TextView add_tv;
		TextView name_tv;
		ImageView hint_iv;
		LinearLayout ll_bg;
		FrameLayout fl;

		public ViewHolder(View view) {
			fl = (FrameLayout) view.findViewById(R.id.item_fl);
			ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
			logo_iv = (ImageView) view.findViewById(R.id.item_iv_pic);
			hint_iv = (ImageView) view.findViewById(R.id.item_iv_hint);
			publish_tv = (TextView) view.findViewById(R.id.item_tv_publish);
			add_tv = (TextView) view.findViewById(R.id.item_tv_add);
			name_tv = (TextView) view.findViewById(R.id.item_tv_name);
		}

	}
	
	/**
	 * Converts dp to px with the display density, so 10 dp at density 2 is 20 px; callers cast the
	 * float result, which truncates.
	 */
	private float dpToPx(Context context, float dp) {
		Resources r = context.getResources();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
