/*
 * Binds Category entries to single-text rows showing each category name, and attaches a
 * SearchSuggestClickListener that opens a search page for that name. The holder is a local
 * variable, carried across recycled rows only through the view tag.
 */
package com.jaltaren.cladcollocation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.find.Category;

import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {	
	
	List<Category> items = null;
	Activity activity = null;

	public SearchSuggestAdapter(Activity context, List<Category> items) {
		this.activity = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Null and empty lists both report 0 rows.
		return items == null || items.size() == 0 ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchSuggestHolder holder;
		if (convertView == null) {
			holder = new SearchSuggestHolder();
			LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.serach_suggest_item_list, null);			
			holder.text = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (SearchSuggestHolder) convertView.getTag();
		}
		
		holder.text.setText(items.get(position).getName());
		// The listener goes on the text view and is recreated on every bind so a recycled row
		// searches for its current category.
		holder.text.setOnClickListener(new SearchSuggestClickListener(this, position));
		return convertView;
	}
	
	static class SearchSuggestHolder {
		private TextView text = null;
	}


}
