/*
 * Shows a single-column list of saved ProductBean entries, one product per row, from
 * collect_item_content_item. getView caches child views in a CollectHolder on the view tag and
 * computes a half-screen image width whenever it inflates a view. It then fills the title and
 * prices, and picks the source label and image suffix by comparing the two price strings. Taps go
 * to CollectClickListener, which reads items and activity back from this adapter.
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
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.text.DecimalFormat;
import java.util.List;

public class CollectAdapter extends BaseAdapter{

	List<ProductBean> items = null;
	Activity activity = null;
 
    private String imageSuffix = "_300x300.jpg" ;
    private String imageSuffixAlt = "" ;
    private int imageSize = 330;
    /**
     * Recomputed on each inflation and shared by all rows; it is still 0 only until the first view
     * is inflated, which happens before any image is shown.
     */
    int imageWidth = 0;
    
 	public ImageLoader imageLoader;  //图片下载器


	public CollectAdapter(Activity activity, List<ProductBean> items) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}


	@Override
	public int getCount() {
    	if(items==null || items.size()==0){
    		return 0;
    	}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reassigned by each getView call before it is read.
	 */
	CollectHolder holder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
			convertView = inflater.inflate(R.layout.collect_item_content_item, null);
			
			holder = new CollectHolder();

			
			holder.itemRoot =(LinearLayout)convertView.findViewById(R.id.ll);
			holder.extraRow =(LinearLayout)convertView.findViewById(R.id.ll2);

			
			holder.image =(ImageView)convertView.findViewById(R.id.iv1);
			holder.nameText =(TextView)convertView.findViewById(R.id.tv_1);
			holder.priceText =(TextView)convertView.findViewById(R.id.tv_2);
			holder.originPriceText =(TextView)convertView.findViewById(R.id.tv_3);	
			holder.sourceText =(TextView)convertView.findViewById(R.id.tv_4);
			
			// Takes the screen width minus 18/320 of itself and halves it, in integer math. On a
			// 720-pixel screen, 720*18/320 truncates to 40, so 680/2 gives 340.
			imageWidth = ScreenUtil.getScreenWidth()-ScreenUtil.getScreenWidth()*18/320;
			imageWidth = imageWidth/2;
			
			convertView.setTag(holder);
		} else {
			holder = (CollectHolder) convertView.getTag();
		}

		holder.nameText.setText(items.get(position).getTitle());	
		holder.priceText.setText("￥"+formatPrice(items.get(position).getPrice()));	 //只显示位折扣价格
		
		// Compares the raw strings, so "99" and "99.0" count as different even though their values
		// are equal.
		if (items.get(position).getPrice().equals(items.get(position).getOriginalPrice())) {
			
			// Equal prices get the "来自搭配" label and imageSuffixAlt; different prices get "包邮" and
			// the "_300x300.jpg" suffix.
			holder.originPriceText.setText("原价:"+formatPrice(items.get(position).getPrice())); 
			holder.sourceText.setText("来自搭配");
			imageLoader.displayImageScaled(items.get(position).getImageUrl()+imageSuffixAlt, activity, holder.image, imageSize, R.drawable.stub,3,imageWidth);
			
		} else {
			
			holder.originPriceText.setText("原价:"+formatPrice(items.get(position).getOriginalPrice())); 
			holder.sourceText.setText("包邮");
			imageLoader.displayImageScaled(items.get(position).getImageUrl()+imageSuffix, activity, holder.image, imageSize, R.drawable.stub,3,imageWidth);
			
		}
		
		
		// A fresh listener on each bind keeps the position correct for recycled rows.
		holder.itemRoot.setOnClickListener(new CollectClickListener(this,position));
		return convertView;
	}


	static class CollectHolder {
		private LinearLayout itemRoot = null; 
		private LinearLayout extraRow;
		private LinearLayout spareRow;

		private ImageView image = null;
		private TextView nameText = null;
		private TextView priceText = null;
		private TextView originPriceText = null;
		private TextView sourceText = null;
	}


	/**
	 * Formats with one fraction digit using "#.0", e.g. "12.34" gives "12.3"; a string that is not
	 * numeric throws NumberFormatException.
	 */
	public String formatPrice(String strPrice){
		double price = Double.parseDouble(strPrice);
		DecimalFormat decimalFormat=new DecimalFormat("#.0");		
		String resultPrice=decimalFormat.format(price);	
		return resultPrice;		
	}  
}
