/*
 * Shows dictation words in a grid, one TextView per item holding the word after
 * StringUtil.getSubWord processes it. notifyData replaces the list reference and refreshes the
 * grid; getView inflates a new item view on every call.
 */
package com.privoza.dictatetv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.entity.WordInfoEntity;
import com.privoza.dictatetv.util.StringUtil;

import java.util.List;

public class WordList_GridView_Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<WordInfoEntity> entities;
	public WordList_GridView_Adapter(Context context,
			List<WordInfoEntity> entities) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.entities = entities;
	}

	public void notifyData(List<WordInfoEntity> common) {
		this.entities = common;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids do not distinguish items.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final WordInfoEntity entity = entities.get(position);
		// convertView is ignored and the item layout is inflated with no parent, so each call
		// builds a new view and holder.
		convertView = inflater.inflate(R.layout.wordlist_gridview_item, null);
		final ViewHolder viewHolder = new ViewHolder(convertView);
		viewHolder.name_tv.setText(StringUtil.getInstance().getSubWord(entity.getDictation_word()));
		return convertView;
	}

	class ViewHolder{
		TextView name_tv;
		public ViewHolder(View view) {
			name_tv = (TextView) view.findViewById(R.id.item_tv_name);
		}
	}
}
