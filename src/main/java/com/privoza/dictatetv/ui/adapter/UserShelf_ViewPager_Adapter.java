/*
 * Pages a book list through a ViewPager, eight books per page, each page being a MyGridView filled
 * by a BookList_GridView_Adapter with that page's slice. instantiateItem takes a page view from a
 * one-slot cache that destroyItem fills, or inflates one, then slices the books and wires click,
 * selection and focus listeners. Clicks go to the fragment's skipActivity; selection and focus
 * changes enlarge the chosen cell and shrink the previous one, tracked in mPreView, which every
 * page shares.
 */
package com.privoza.dictatetv.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.entity.BookInfoEntity;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.fragment.BookShelfFragment;
import com.privoza.dictatetv.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserShelf_ViewPager_Adapter extends PagerAdapter {
	private BookShelfFragment fragment;
    /**上下文对象*/
	private Context mContext;
	private List<BookInfoEntity> datas=null;
	/**  一个用来缓存被滑走的view的缓存集合  **/
    private LinkedList<View> mViewCache=null;
    private LayoutInflater mLayoutInflater=null;
    /**
     * The cell currently shown enlarged, on any page; null when none is.
     */
    private View mPreView;
    private float viewSize;
    private BookItemParameterAdapterEntity itemParameterAdapterEntity;//书籍适配实体类
	
	/**
	 * 
	 * @param fragment
	 * @param context 上下文对象
	 * @param datas 书本信息
	 * @param viewSize 控件缩放大小
	 * @param itemParameterAdapterEntity 书籍适配实体类
	 */
	public UserShelf_ViewPager_Adapter(BookShelfFragment fragment, Context context,
			List<BookInfoEntity> datas,float viewSize,
			BookItemParameterAdapterEntity itemParameterAdapterEntity){
	/**书架页面，处理条目点击*/
		this.fragment=fragment;
		this.datas=datas;
		this.mContext=context;
	/**布局加载器**/
		this.mLayoutInflater=LayoutInflater.from(mContext);
	/**  一个用来缓存被滑走的view的缓存集合  **/
        this.mViewCache=new LinkedList<View>();
	/**控件缩放大小**/
        this.viewSize=viewSize;
        this.itemParameterAdapterEntity = itemParameterAdapterEntity;
	}
	
    /**返回页数  一页填充8个item(4*2)*/
	public int getCount(){
		// Ceiling of size / 8: e.g. 17 books give 2 full pages plus 1, so 3; 16 give 2; an empty
		// list gives 0.
		return datas.size()%8==0?(datas.size()/8):(datas.size()/8+1);
	}
    
	/**初始化pagerview条目内容*/
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		/**  取模计算要展示的页面位置   **/
        final int pos=position % datas.size();
        View view;
        final ViewHolder viewHolder;
        // An empty cache means a new page must be inflated; its holder is stored as the view's tag
        // so a recycled view brings its grid along.
        if (mViewCache.size() == 0){
        	/**把书本条目布局加载进pagerview**/
            view=mLayoutInflater.inflate(R.layout.fragment_booklist, null,false);
            /**  用标签保存viewholder  **/
            viewHolder = new ViewHolder();
            viewHolder.gridView=(MyGridView) view.findViewById(R.id.booklist_gridview);
            view.setTag(viewHolder);
        }else {
        	/**  从缓存集合中取出缓存的view  **/
            view=mViewCache.removeFirst();
            viewHolder = (ViewHolder) view.getTag();
        }
		final List<BookInfoEntity> entities=new ArrayList<BookInfoEntity>();
		// E.g. 10 books, page 1: i runs from 8 to 15 but only 8 and 9 exist, so the last page
		// holds 2 books.
		for (int i = pos*8; i < pos*8+8 ; i++){
			if (i<datas.size()) {
				entities.add(datas.get(i));
			}
		}
		
	/**  把要展示的数据交给viewholer对象的BookList_GridView_Adapter去适配填充  **/
		final BookList_GridView_Adapter adapter=new BookList_GridView_Adapter(mContext, entities,viewSize+30f,itemParameterAdapterEntity);
		viewHolder.gridView.setAdapter(adapter);
		viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes this page's entities slice, not the full datas list.
				fragment.skipActivity(adapter,parent, entities, position);
			}
		});
		/**注册为了动画效果*/
		viewHolder.gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View convertView, int position, long id) {
				// Cells animate only while the grid has focus; otherwise any enlarged cell is
				// shrunk and cleared.
				if (parent.hasFocus()) {
					if (mPreView!=null) {
						Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shrink);
						mPreView.startAnimation(anmi);
					}
					final Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.enlarg);
					convertView.startAnimation(anmi);
					mPreView = convertView;
				}else{
					if (mPreView!=null) {
						Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shrink);
						mPreView.startAnimation(anmi);
						mPreView=null;
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				if (mPreView!=null) {
					Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shrink);
					mPreView.startAnimation(anmi);
					mPreView=null;
				}
			}
		});
		final MyGridView gv = viewHolder.gridView;
		viewHolder.gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// On gaining focus the already selected cell is enlarged, so the enlarged
					// state follows focus back into the grid.
					View view = gv.getSelectedView();
					if (view != null) {
						final Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.enlarg);
						view.startAnimation(anmi);
						mPreView = view ;
					}else{
						if (mPreView!=null) {
							Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shrink);
							mPreView.startAnimation(anmi);
							mPreView=null;
						}
					}
				}else{
					if (mPreView!=null) {
						Animation anmi = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shrink);
						mPreView.startAnimation(anmi);
						mPreView=null;
					}
				}
			}
		});
        // The page fills the pager in both directions.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}	
	
	/*** 返回页面位置 */
	public int getItemPosition(Object object) {
		// Keeps the PagerAdapter default, which leaves existing pages in place when
		// notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}
	
	/**销毁position位置的view ** container 当前滑动的viewpager * position 要销毁view的对应位 * object 要销毁的view
	 */
	public void destroyItem(ViewGroup container, int position, Object object){
            // The removed page is then kept as the only cached view for the next instantiateItem.
            container.removeView((View)object);
            /**  回收view,添加到缓存集合里，方便重用  **/
            if (mViewCache.size()>0) {
				mViewCache.clear();
			}
			mViewCache.add((View)object);
	}
	
	/**判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否关联
	 *  如果是关联的，这个方法应该返回true，如果不是返回false。 **/
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the page view itself as the key, so identity is the test.
		return view == o;
	}
    public final class ViewHolder{
    	MyGridView gridView;
    }
}
