/*
 * Builds lesson cards for a grid: each card shows the lesson's words as labels in a flow layout, a
 * one-to-three star rating, a word count and a shortened title. All sizes come from one parameter
 * object fetched from DpiUtil in the constructor and are converted from dp to pixels through
 * dpToPx on every getView call. getView inflates a new card each time, fills the flow layout with
 * labels from buildLabel, then resizes the content box, flow layout and star row before binding
 * the text. The list passed in, or later given to notifyData, is held by reference and read on
 * each call.
 */
package com.privoza.dictatetv.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.entity.LessonGridItemParameterEntity;
import com.privoza.dictatetv.ui.entity.LessonInfoEntity;
import com.privoza.dictatetv.ui.view.FlowLayout;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.StringUtil;

import java.util.ArrayList;

public class MyGridViewAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<LessonInfoEntity> list;
	
	/**
	 * Read once at construction, so every card built by this adapter uses the same sizing values.
	 */
	private LessonGridItemParameterEntity parameterAdapterEntity;//适配实体类
	
	public MyGridViewAdapter(Context context,ArrayList<LessonInfoEntity> list) {
		this.context=context;
		this.list=list;
		parameterAdapterEntity = DpiUtil.getInstance().getLessonGridItemParame();
	}

	/**
	 * Swaps in a new list reference and asks attached views to redraw; getCount and getView read
	 * from this list afterwards.
	 */
	public void notifyData(ArrayList<LessonInfoEntity> common){
		this.list = common;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the LessonInfoEntity, so a caller needing the lesson
		// must index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// convertView is ignored and a fresh layout is inflated on each call, so no earlier card's
		// labels or star images carry over; the suppressed lint warning covers this.
		convertView=LayoutInflater.from(context).inflate(R.layout.item_gv_lv, null);//填充view
		ViewHolder holder=new ViewHolder(convertView);
		// One label per word, added in list order; the FlowLayout wraps them into rows.
		for (int i = 0; i < list.get(position).getWordlist().size(); i++) {
			TextView tv=buildLabel(list.get(position).getWordlist().get(i));
			holder.fol.addView(tv);
			tv.setGravity(Gravity.CENTER);
		}
		
	//===================【内容框】=============================
		RelativeLayout.LayoutParams ll_content=(RelativeLayout.LayoutParams) holder.content_ll.getLayoutParams();
		// Height of the content box; buildLabel derives each label's height from this same value.
		ll_content.height = (int) dpToPx(context, parameterAdapterEntity.getContent_size());
		ll_content.leftMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_margin_size());
		ll_content.rightMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_margin_size());

	//===================【内容流布局】=============================
		LinearLayout.LayoutParams fol =(LinearLayout.LayoutParams) holder.fol.getLayoutParams();
		// Top and bottom margins equal the flow padding, matching the two paddings that buildLabel
		// subtracts from the content height.
		fol.topMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_flow_padding_size());
		fol.rightMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_flow_padding_size());
		fol.bottomMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_flow_padding_size());
		holder.fol.setChildSpacing((int) dpToPx(context, parameterAdapterEntity.getContent_flow_margin_size()));
		// Row spacing is a third of the child spacing; buildLabel subtracts exactly one such gap,
		// leaving room for two rows of labels.
		holder.fol.setRowSpacing((int) dpToPx(context, parameterAdapterEntity.getContent_flow_margin_size()/3));
		holder.fol.setPadding((int) dpToPx(context, parameterAdapterEntity.getContent_flow_padding_size())
				, 0, 0, 0);
	//===================【小星星部分】=============================
		RelativeLayout.LayoutParams info_ll=(RelativeLayout.LayoutParams) holder.info_ll.getLayoutParams();
		info_ll.height = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		// The negative top margin pulls the star row up by the child-spacing amount so it overlaps
		// the content box.
		info_ll.topMargin = -(int) dpToPx(context, parameterAdapterEntity.getContent_flow_margin_size());
		info_ll.rightMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_flow_padding_size());
		
		LinearLayout.LayoutParams star1 = (LinearLayout.LayoutParams) holder.star1.getLayoutParams();
		star1.width = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		star1.height = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		
		LinearLayout.LayoutParams star2 = (LinearLayout.LayoutParams) holder.star2.getLayoutParams();
		star2.width = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		star2.height = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		
		LinearLayout.LayoutParams star3 = (LinearLayout.LayoutParams) holder.star3.getLayoutParams();
		star3.width = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		star3.height = (int) dpToPx(context, parameterAdapterEntity.getStar_iv_size());
		// Only the last star gets a right margin, half the child spacing, separating the row from
		// the card edge.
		star3.rightMargin = (int) dpToPx(context, parameterAdapterEntity.getContent_flow_margin_size()/2);
		
		// Ratings 1 to 3 set full and empty images; any other value matches no case and leaves the
		// images from the inflated layout.
		switch (list.get(position).getStar()) {
		case 1:
			holder.star1.setImageResource(R.drawable.star_full);
			holder.star2.setImageResource(R.drawable.star_empty);
			holder.star3.setImageResource(R.drawable.star_empty);
			break;
		case 2:
			holder.star1.setImageResource(R.drawable.star_full);
			holder.star2.setImageResource(R.drawable.star_full);
			holder.star3.setImageResource(R.drawable.star_empty);
			break;
		case 3:
			holder.star1.setImageResource(R.drawable.star_full);
			holder.star2.setImageResource(R.drawable.star_full);
			holder.star3.setImageResource(R.drawable.star_full);
			break;
		}
	//===================【课时单词长度】=============================
		holder.tv.setText("共".concat(list.get(position).getWordCount())
				.concat("字"));
		
		
		holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getTv_size());
	//===================【课时标题】=============================
		holder.tv_title.setText(getSubWord(list.get(position).getLesson_name()));
		// Title text is 1.5 times the count text size, truncated to an int before being applied as
		// sp.
		holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int)(parameterAdapterEntity.getTv_size()*1.5));
		return convertView;
	}
	/**
	 * Creates one word label. Its height is half of what remains of the content box after the flow
	 * layout's top and bottom margins and one row gap; e.g. content 100, padding 10, spacing 15
	 * gives (100 − 20 − 5) / 2 = 37.5 dp. With pinyin present the text is the pinyin above the
	 * word on two lines; otherwise only the word.
	 */
	private TextView buildLabel(LessonInfoEntity.WordlistBean entity) {
        TextView textView = new TextView(context);
		textView.setHeight((int) dpToPx(context, (parameterAdapterEntity.getContent_size()
				- parameterAdapterEntity.getContent_flow_padding_size()*2
				- parameterAdapterEntity.getContent_flow_margin_size()/3 )/2));
        if (entity.getWord_pinyin()!=null && !entity.getWord_pinyin().equals("")) {
        	// A fixed width is set only for a single Chinese character, twice the star size plus
        	// half the star row margin; other lengths keep the width that follows their text.
        	if (StringUtil.getInstance().isContainChinese(entity.getSub_word())) {
				if (entity.getSub_word().length()==1) {
					textView.setWidth((int) dpToPx(context
							, parameterAdapterEntity.getStar_iv_size()*2
							+parameterAdapterEntity.getStar_ll_margin_size()/2));	
				}else if (entity.getSub_word().length()==2) {
					
				}else if (entity.getSub_word().length()==3) {
					
				}else if (entity.getSub_word().length()>3) {
					
				}
			}
        	textView.setText(new StringBuilder(entity.getWord_pinyin())
        			.append("\n")
        			.append(entity.getSub_word()).toString());
		}else {
			textView.setText(entity.getSub_word());
		}
        textView.setTextColor(context.getResources().getColor(R.color.wordlist_tv_color));
		// Labels use 1.2 times the base text size, truncated to an int.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int)(parameterAdapterEntity.getTv_size()*1.2));
		textView.setGravity(Gravity.CENTER);
        return textView;
	}

	/**
	 * Uses the screen density from the display metrics, e.g. density 2.0 turns 10 dp into 20 px;
	 * callers cast the float to int, dropping any fraction.
	 */
	private float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	
	/**获取截断展示的文字*/
	private String getSubWord(String word){ 
		// Drops everything up to and including the first hyphen, then moves the part from the
		// first opening bracket, full-width or ASCII, onto a second line; e.g. "Unit1-Spring(Part
		// A)" becomes "Spring" and "(Part A)" on two lines. Without a hyphen only the bracket
		// split applies; with neither, the text is returned unchanged.
		String ss=word;
		if (word.contains("-")) {
			ss=word.substring(word.indexOf("-")+1);
			if (ss.contains("（")) {
				String[] split = ss.split("（");
				ss=new StringBuilder(split[0]).append("\n")
						.append("（").append(split[1]).toString();
			}else if (ss.contains("(")) {
				// The ASCII parenthesis is escaped because split takes a regular expression; the
				// full-width bracket needs no escape.
				String[] split = ss.split("\\(");
				ss=new StringBuilder(split[0]).append("\n")
						.append("(").append(split[1]).toString();
			}
		}else if(word.contains("（")){
			String[] split = word.split("（");
			ss=new StringBuilder(split[0]).append("\n")
					.append("（").append(split[1]).toString();
		}else if (word.contains("(")) {
			String[] split = word.split("\\(");
			ss=new StringBuilder(split[0]).append("\n")
					.append("(").append(split[1]).toString();
		}
		return ss;
	}
	/**
	 * Looks up the card's subviews once per getView; it is not kept as a tag because card views
	 * are never reused.
	 */
	class ViewHolder{
    	private LinearLayout content_ll;
    	private FlowLayout fol;
    	private LinearLayout info_ll;
    	private ImageView star1,star2,star3;
    	private TextView tv;
    	private TextView tv_title;
    	public ViewHolder(View convertView){
    		content_ll = (LinearLayout) convertView.findViewById(R.id.item_ll_content);
    		info_ll = (LinearLayout) convertView.findViewById(R.id.item_ll_hint);
    		fol = (FlowLayout) convertView.findViewById(R.id.gv_flow);
    		star1=(ImageView) convertView.findViewById(R.id.item_iv_star1);
    		star2=(ImageView) convertView.findViewById(R.id.item_iv_star2);
    		star3=(ImageView) convertView.findViewById(R.id.item_iv_star3);
    		tv=(TextView) convertView.findViewById(R.id.tv);
    		tv_title=(TextView) convertView.findViewById(R.id.tv_title);
    	}
    }	
}
