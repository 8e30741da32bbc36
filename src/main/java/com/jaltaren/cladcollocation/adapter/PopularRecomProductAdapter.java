/*
 * Binds ProductBean entries to product rows showing an image, a description, the current and
 * original price and the update time, and opens each product's web page when the row container is
 * tapped. Rows are inflated once and their views cached in a PopularRecomProductHolder tag. The
 * caller's layout params go on the image view at inflation, and the text, the image and the
 * listener are rebound on every getView call.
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

public class PopularRecomProductAdapter extends BaseAdapter {	
	
	List<ProductBean> items = null;
	Activity activity = null;
	private String imageSuffix = "_300x300.jpg";
	private int imageWidth = 330;
	/**
	 * Sizes the product image rather than the row, and is applied only when a row is first
	 * inflated.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = null;
	
	PopularRecomProductHolder holder = null;
	
	public ImageLoader imageLoader;

	public PopularRecomProductAdapter(Activity context, List<ProductBean> items, LinearLayout.LayoutParams itemLayoutParams) {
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
			convertView = infalInflater.inflate(R.layout.buy_popular_recom_product_lv_item, null);
			holder = new PopularRecomProductHolder();			
			holder.image = (ImageView) convertView.findViewById(R.id.iv0);
			holder.title = (TextView) convertView.findViewById(R.id.tv0);
			holder.price = (TextView) convertView.findViewById(R.id.tv1);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.tv2);
			holder.updateTime = (TextView) convertView.findViewById(R.id.tv3);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll0);
			holder.image.setLayoutParams(itemLayoutParams);
			convertView.setTag(holder);
		} else {
			holder = (PopularRecomProductHolder) convertView.getTag();
		}
		
		// The title view shows the item's description, not its title.
		holder.title.setText(items.get(position).getDescription());
		// Labels are prepended in code: a price of "59" shows as "￥59", and an original price of
		// "99" as "原价:99".
		holder.price.setText("￥"+items.get(position).getPrice());
		holder.originalPrice.setText("原价:"+items.get(position).getOriginalPrice());
		// Prefixes the stored update time with a fixed label and otherwise shows the value as
		// stored.
		holder.updateTime.setText("更新于"+items.get(position).getUpdateTime());
		
		imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl()+imageSuffix, activity, holder.image, imageWidth, R.drawable.stub, "0");
		
		// Recreated on every bind so the listener's position follows row recycling.
		holder.container.setOnClickListener(new PopularRecomProductClickListener(this, position));
		return convertView;
	}
	
	static class PopularRecomProductHolder {
		private ImageView image = null;
		private TextView title = null;
		private TextView price = null;
		private TextView originalPrice = null;
		private TextView updateTime = null;
		private LinearLayout container = null;
	}


}
