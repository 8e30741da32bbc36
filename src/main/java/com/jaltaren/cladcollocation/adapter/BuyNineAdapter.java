/*
 * Binds a list of CountryItem rows to a two-column layout, where each list position shows one
 * product on the left and, when the item has a second one, another on the right. getView inflates
 * buy_nine_content_item only when no recycled view is passed in, and caches its child views in a
 * BuyNineHolder stored as the view tag. It then fills titles, formatted prices, origin and images
 * for the current position. Images load through one ImageLoader per adapter. Taps on either card
 * go to BuyNineLeftClickListener or BuyNineRightClickListener, which read this adapter's items and
 * activity fields back.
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
import com.jaltaren.cladcollocation.find.CountryItem;
import com.jaltaren.cladcollocation.data.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class BuyNineAdapter extends BaseAdapter{

	/**
	 * The click listeners in this package read this field directly, so at tap time they see the
	 * same list reference the adapter binds from.
	 */
	List<CountryItem> items = null;
	Activity activity = null;
 
    /**
     * Appended to image URLs that lack the large-size marker below; the marker itself is only
     * searched for, never appended.
     */
    private String imageSuffix = "_300x300.jpg" ;
    private String imageSuffixLarge = "_400x400" ;
    private int imageSize = 330;
    
    /**
     * Set on both image boxes once per inflated view; recycled views keep it.
     */
    private LinearLayout.LayoutParams itemLayoutParams = null; 
    private int variant = 0;
    
 	public ImageLoader imageLoader;  //图片下载器

	public BuyNineAdapter(Activity activity, List<CountryItem> items , LinearLayout.LayoutParams itemLayoutParams) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		this.itemLayoutParams = itemLayoutParams;
	}
	
	public BuyNineAdapter(Activity activity, List<CountryItem> items , LinearLayout.LayoutParams itemLayoutParams ,int variant) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		
		this.itemLayoutParams = itemLayoutParams;
		this.variant = variant;
	}

	@Override
	public int getCount() {
    	// A null list counts as empty rather than throwing.
    	if(items==null || items.size()==0){
    		return 0;
    	}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CountryItem; callers that need the item must index
		// items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each getView call reassigns this before reading it, so no holder carries over from one call
	 * to the next.
	 */
	BuyNineHolder holder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
			convertView = inflater.inflate(R.layout.buy_nine_content_item, null);
			
			holder = new BuyNineHolder();
			
			holder.leftCard =(LinearLayout)convertView.findViewById(R.id.ll1);
			holder.rightCard =(LinearLayout)convertView.findViewById(R.id.ll2);
			holder.leftImageBox =(LinearLayout)convertView.findViewById(R.id.img_ll1);
			holder.rightImageBox =(LinearLayout)convertView.findViewById(R.id.img_ll2);
			
			// The one LayoutParams object goes on both boxes of every row, so all image boxes
			// share a single size.
			holder.leftImageBox.setLayoutParams(itemLayoutParams);
			holder.rightImageBox.setLayoutParams(itemLayoutParams);

			
		
			holder.secondRow =(LinearLayout)convertView.findViewById(R.id.ll2_1);
			holder.leftImage =(ImageView)convertView.findViewById(R.id.iv1);
			holder.rightImage =(ImageView)convertView.findViewById(R.id.iv2);

			holder.leftTitle =(TextView)convertView.findViewById(R.id.tv1_1);
			holder.leftPrice =(TextView)convertView.findViewById(R.id.tv1_2);
			holder.leftOriginPrice =(TextView)convertView.findViewById(R.id.tv1_3);
			holder.leftOrigin =(TextView)convertView.findViewById(R.id.tv1_4);

			holder.rightTitle =(TextView)convertView.findViewById(R.id.tv2_1);
			holder.rightPrice =(TextView)convertView.findViewById(R.id.tv2_2);
			holder.rightOriginPrice =(TextView)convertView.findViewById(R.id.tv2_3);
			holder.rightOrigin =(TextView)convertView.findViewById(R.id.tv2_4);

			
			
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its holder and the image-box sizes set when it was
			// inflated.
			holder = (BuyNineHolder) convertView.getTag();
		}
	
		holder.leftTitle.setText(items.get(position).getTitle());	
		// formatPrice keeps one decimal, e.g. "12.34" shows as ￥12.3 and "99" as ￥99.0; a price
		// that is not numeric throws NumberFormatException from the parse.
		holder.leftPrice.setText("￥"+formatPrice(items.get(position).getPrice()));	//只显示位折扣价格
		// The original price is rounded to a whole number, e.g. "99.6" shows as 100.
		holder.leftOriginPrice.setText("原价:"+ formatWholePrice(items.get(position).getOriginalPrice())); 
		holder.leftOrigin.setText("产地:"+items.get(position).getOrigin()); 	
		
		// A URL containing "_400x400" at index 2 or later is used unchanged; otherwise
		// "_300x300.jpg" is appended, so "img/a.jpg" becomes "img/a.jpg_300x300.jpg". A match at
		// index 0 or 1 counts as absent.
		if(items.get(position).getImageUrl().indexOf(imageSuffixLarge)>1){
			imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl(), activity, holder.leftImage, imageSize, R.drawable.stub,"0");
		}else{
			imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl()+imageSuffix, activity, holder.leftImage, imageSize, R.drawable.stub,"0");
		}
		
		
		// The right-hand views are written only when a second product exists; otherwise the whole
		// row is hidden, so any text left over from a recycled view stays out of sight.
		if(items.get(position).hasSecond()){
			holder.secondRow.setVisibility(View.VISIBLE);
			
			holder.rightTitle.setText(items.get(position).getSecondTitle());	
			holder.rightPrice.setText("￥"+formatPrice(items.get(position).getSecondPrice()));	//只显示位折扣价格
			holder.rightOriginPrice.setText("原价:"+ formatWholePrice(items.get(position).getSecondOriginalPrice())); 
			holder.rightOrigin.setText("产地:"+items.get(position).getSecondOrigin()); 	
			
			if(items.get(position).getSecondImageUrl().indexOf(imageSuffixLarge)>1){
				imageLoader.displayImageWithStubAndShape(items.get(position).getSecondImageUrl(), activity, holder.rightImage, imageSize, R.drawable.stub,"0");
			}else{
				imageLoader.displayImageWithStubAndShape(items.get(position).getSecondImageUrl()+imageSuffix, activity, holder.rightImage, imageSize, R.drawable.stub,"0");
			}
	
		}else{
			holder.secondRow.setVisibility(View.GONE);
		}
		
		
		
		// New listeners are created on every bind, so a recycled row reports the position it now
		// shows rather than the one it was inflated for.
		holder.leftCard.setOnClickListener(new BuyNineLeftClickListener(this,position));
		holder.rightCard.setOnClickListener(new BuyNineRightClickListener(this,position));
		
		return convertView;
	}

	static class BuyNineHolder {
		private LinearLayout leftCard = null; 
		private LinearLayout rightCard = null; 
		
		private LinearLayout secondRow = null; 
		
		private LinearLayout leftImageBox = null; 
		private LinearLayout rightImageBox = null; 
		
		private ImageView leftImage = null;
		private ImageView rightImage = null;
		
		private TextView leftTitle = null;
		private TextView leftPrice = null;
		private TextView leftOriginPrice = null;
		private TextView leftOrigin = null;
		
		private TextView rightTitle = null;
		private TextView rightPrice = null;
		private TextView rightOriginPrice = null;
		private TextView rightOrigin = null;
	}

	/**
	 * The "#.0" pattern always prints one fraction digit and omits a zero integer part, so "0.5"
	 * becomes ".5".
	 */
	public String formatPrice(String strPrice){
		double price = Double.parseDouble(strPrice);
		DecimalFormat decimalFormat=new DecimalFormat("#.0");		
		String resultPrice=decimalFormat.format(price);	
		return resultPrice;		
	}  
	
	/**
	 * The "#" pattern drops the fraction after half-even rounding, so "12.5" gives "12" and "13.5"
	 * gives "14".
	 */
	public String formatWholePrice(String strPrice){
		double price = Double.parseDouble(strPrice);
		DecimalFormat decimalFormat=new DecimalFormat("#");		
		String resultPrice=decimalFormat.format(price);	
		return resultPrice;		
	}  
	
}
