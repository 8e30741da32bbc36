/*
 * Binds ProductBean rows to the same two-column buy_nine_content_item layout that BuyNineAdapter
 * uses, with a left product and an optional second product at each position. getView caches child
 * views in a BuyNineRankHolder kept as the view tag, then fills titles, prices and images for that
 * position. The mode given at construction decides whether the origin lines show like counts, and
 * it is never changed afterwards. Card taps go to ProductWebClickListener and
 * ProductWebClickListenerAlt, each built with this adapter and the position.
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

import java.text.DecimalFormat;
import java.util.List;

public class BuyNineRankAdapter extends BaseAdapter{

	List<ProductBean> items = null;
	Activity activity = null;
 
    private String imageSuffix = "_300x300.jpg" ;
    private String imageSuffixLarge = "_400x400" ;
    private int imageSize = 330;
    
    private LinearLayout.LayoutParams itemLayoutParams = null; 
    /**
     * Only the value 1 has an effect here: it turns on the like-count labels. The three-argument
     * constructor leaves it at 0.
     */
    private int mode = 0;
    
 	public ImageLoader imageLoader;  // 图片下载管理器

	public BuyNineRankAdapter(Activity activity, List<ProductBean> items , LinearLayout.LayoutParams itemLayoutParams) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		this.itemLayoutParams = itemLayoutParams;
	}
	
	public BuyNineRankAdapter(Activity activity, List<ProductBean> items , LinearLayout.LayoutParams itemLayoutParams ,int mode) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());	
		this.itemLayoutParams = itemLayoutParams;
		this.mode = mode;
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
		// Returns the position, not the ProductBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reassigned by every getView call before it is read.
	 */
	BuyNineRankHolder holder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
			convertView = inflater.inflate(R.layout.buy_nine_content_item, null);
			
			holder = new BuyNineRankHolder();
			
			holder.leftCard =(LinearLayout)convertView.findViewById(R.id.ll1);
			holder.rightCard =(LinearLayout)convertView.findViewById(R.id.ll2);
			holder.leftImageBox =(LinearLayout)convertView.findViewById(R.id.img_ll1);
			holder.rightImageBox =(LinearLayout)convertView.findViewById(R.id.img_ll2);
			
			// Both image boxes share the single LayoutParams object given to the constructor.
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
			holder = (BuyNineRankHolder) convertView.getTag();
		}
	
		holder.leftTitle.setText(items.get(position).getTitle());	
		// Shown with one decimal, e.g. "12.34" shows as ￥12.3; a price that is not numeric throws
		// NumberFormatException.
		holder.leftPrice.setText("￥"+formatPrice(items.get(position).getPrice()));	//只显示位折扣价格
		// Unlike the price, the original price is shown exactly as stored, with no formatting.
		holder.leftOriginPrice.setText("原价:"+ items.get(position).getOriginalPrice()); 
		// When mode is not 1, the origin text is never set here, so it keeps whatever the inflated
		// layout holds.
		if(mode==1){
			String favor = items.get(position).getLikeCount();		
			  // A like count of "-1" marks an editor's pick and shows that label instead of a
			  // number; any other value, e.g. "25", shows as "25人喜欢".
			  if("-1".equals(favor)){	       
		            holder.leftOrigin.setText("小编推荐");	
		        }else{	     
		            holder.leftOrigin.setText(favor+"人喜欢");	       
		        }			
		}
		
		
		// Same URL rule as BuyNineAdapter: a "_400x400" match at index 2 or later keeps the URL as
		// is, and anything else gets "_300x300.jpg" appended.
		if(items.get(position).getImageUrl().indexOf(imageSuffixLarge)>1){
			imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl(), activity, holder.leftImage, imageSize, R.drawable.stub,"0");
		}else{
			imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl()+imageSuffix, activity, holder.leftImage, imageSize, R.drawable.stub,"0");
		}
		
		
		// Without a second product, the whole right half is hidden rather than cleared.
		if(items.get(position).hasSecond()){
			holder.secondRow.setVisibility(View.VISIBLE);
			
			holder.rightTitle.setText(items.get(position).getSecondTitle());	
			holder.rightPrice.setText("￥"+formatPrice(items.get(position).getSecondPrice()));	//只显示位折扣价格
			holder.rightOriginPrice.setText("原价:"+ items.get(position).getSecondOriginalPrice()); 
			if(this.mode==1){
					// Applies the same "-1" rule as the left side, to the second product's like
					// count.
					String rightFavor = items.get(position).getSecondLikeCount();				
					  if("-1".equals(rightFavor)){	       
				            holder.rightOrigin.setText("小编推荐");	
				        }else{	     
				            holder.rightOrigin.setText(items.get(position).getSecondLikeCount()+"人喜欢");	       
				        }		
			}
		
			
			if(items.get(position).getSecondImageUrl().indexOf(imageSuffixLarge)>1){
				imageLoader.displayImageWithStubAndShape(items.get(position).getSecondImageUrl(), activity, holder.rightImage, imageSize, R.drawable.stub,"0");
			}else{
				imageLoader.displayImageWithStubAndShape(items.get(position).getSecondImageUrl()+imageSuffix, activity, holder.rightImage, imageSize, R.drawable.stub,"0");
			}
	
		}else{
			holder.secondRow.setVisibility(View.GONE);
		}
		
		
		
		// The listeners are rebuilt on each bind, so a recycled row passes its current position.
		holder.leftCard.setOnClickListener(new ProductWebClickListener(this,position));
		holder.rightCard.setOnClickListener(new ProductWebClickListenerAlt(this,position));
		
		return convertView;
	}

	static class BuyNineRankHolder {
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
	 * The "#.0" pattern keeps exactly one fraction digit and drops a zero integer part, so "0.5"
	 * gives ".5".
	 */
	public String formatPrice(String strPrice){
		double price = Double.parseDouble(strPrice);
		DecimalFormat decimalFormat=new DecimalFormat("#.0");		
		String resultPrice=decimalFormat.format(price);	
		return resultPrice;		
	} 
}
