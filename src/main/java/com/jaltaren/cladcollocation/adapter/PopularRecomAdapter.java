/*
 * Binds ProductBean entries to recommendation rows showing an image, title, type, update time,
 * description, source, sold count and an action label. getView inflates the row once, caches its
 * views in a PopularRecomHolder tag, applies the caller's layout params to the container at
 * inflation, and rebinds the text, the image and a click listener on each call. The action label
 * and PopularRecomClickListener both test whether the item's more field equals "0", so the label
 * agrees with what a tap does.
 */
package com.jaltaren.cladcollocation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.data.ImageLoader;

import java.util.List;

public class PopularRecomAdapter extends BaseAdapter {	
	
	List<ProductBean> items = null;
	Activity activity = null;
	/**
	 * Appended to each item's image URL before loading.
	 */
	private String imageSuffix = "_300x300.jpg";
	private int imageWidth = 330;
	/**
	 * Applied to the row container only at inflation; recycled rows already carry these params.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = null;
	
	PopularRecomHolder holder = null;
	
	public ImageLoader imageLoader;

	public PopularRecomAdapter(Activity context, List<ProductBean> items, LinearLayout.LayoutParams itemLayoutParams) {
		this.activity = context;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		this.itemLayoutParams = itemLayoutParams;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.buy_popular_recom_lv_item, null);
			holder = new PopularRecomHolder();			
			holder.image = (ImageView) convertView.findViewById(R.id.iv0);
			holder.title = (TextView) convertView.findViewById(R.id.tv0);
			holder.type = (TextView) convertView.findViewById(R.id.tv1);
			holder.updateTime = (TextView) convertView.findViewById(R.id.tv2);
			holder.description = (TextView) convertView.findViewById(R.id.tv3);
			holder.source = (TextView) convertView.findViewById(R.id.tv4);
			holder.sold = (TextView) convertView.findViewById(R.id.tv5);
			holder.action = (TextView) convertView.findViewById(R.id.tv6);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll0);
			holder.container.setLayoutParams(itemLayoutParams);
			convertView.setTag(holder);
		} else {
			holder = (PopularRecomHolder) convertView.getTag();
		}		
		
		holder.title.setText(items.get(position).getTitle());
		holder.type.setText(items.get(position).getType());
		holder.updateTime.setText(items.get(position).getUpdateTime());
		holder.description.setText(items.get(position).getDescription());
		holder.source.setText(items.get(position).getSource());
		holder.sold.setText(items.get(position).getSold());
		// "0" labels the row as click-to-buy; any other value, null included, labels it as more
		// recommendations, matching the branch taken in PopularRecomClickListener.
		String action = "0".equals(items.get(position).getMore()) ? "点击购买" : "更多推荐";
		holder.action.setText(action);
		
		// The stub drawable is shown until the loader delivers the image.
		imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl()+imageSuffix, activity, holder.image, imageWidth, R.drawable.stub, "0");
		
		// A fresh listener on every bind keeps a recycled row tied to its current position.
		holder.container.setOnClickListener(new PopularRecomClickListener(this, position));
		return convertView;
	}
	
	static class PopularRecomHolder {
		private ImageView image = null;
		private TextView title = null;
		private TextView type = null;
		private TextView updateTime = null;
		private TextView description = null;
		private TextView source = null;
		private TextView sold = null;
		private TextView action = null;
		private LinearLayout container = null;
	}


}
