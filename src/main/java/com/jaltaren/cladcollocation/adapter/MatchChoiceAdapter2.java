/*
 * Lists CollocationItem entries one per row from match_choice_list_item_2, each with a square
 * image, a title and a price. The row size comes from the LayoutParams given at construction, and
 * the image square is derived from that height when a view is inflated. getView caches child views
 * in a ListHolder on the view tag and shows the bottom bar only on the last row. Taps go to
 * MatchChoiceClickListener2.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.find.CollocationItem;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.util.List;

public class MatchChoiceAdapter2 extends BaseAdapter{

	List<CollocationItem> items = null;
	Activity activity = null;
 
    private String imageSuffix = "_200x200xz.jpg" ;
    private int imageSize = 330;
    
    private LinearLayout.LayoutParams itemLayoutParams = null; 
    /**
     * Rebuilt from itemLayoutParams on each inflation, so every row gets the same image size.
     */
    private LinearLayout.LayoutParams imageLayoutParams = null; 
    private int selection = 0;
    int spare = 0;
    
 	public ImageLoader imageLoader;  //图片下载器

	public MatchChoiceAdapter2(Activity activity, List<CollocationItem> items , LinearLayout.LayoutParams itemLayoutParams) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		this.itemLayoutParams = itemLayoutParams;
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
	 * Reassigned by every getView call before use.
	 */
	ListHolder holder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
			convertView = inflater.inflate(R.layout.match_choice_list_item_2, null);
			
			holder = new ListHolder();
			
			holder.itemRoot =(RelativeLayout)convertView.findViewById(R.id.ll);
			holder.imageContainer = (LinearLayout)convertView.findViewById(R.id.ll_iv);
			holder.bottomBar = (LinearLayout)convertView.findViewById(R.id.ll_bottom);
			holder.image =(ImageView)convertView.findViewById(R.id.iv);
			
			holder.itemRoot.setLayoutParams(itemLayoutParams);
			// The side length is the row height minus 3/320 of the screen width, in integer math:
			// a height of 300 on a 720-pixel screen gives 300 - 6 = 294. The row height must be a
			// positive pixel size for the result to be positive.
			imageLayoutParams = new LinearLayout.LayoutParams(itemLayoutParams.height-ScreenUtil.getScreenWidth()*3/320,itemLayoutParams.height-ScreenUtil.getScreenWidth()*3/320);
			holder.image.setLayoutParams(imageLayoutParams);			
			holder.titleText =(TextView)convertView.findViewById(R.id.tv1);
			holder.priceText =(TextView)convertView.findViewById(R.id.tv2);
			
			convertView.setTag(holder);
		} else {
			holder = (ListHolder) convertView.getTag();
		}

		holder.titleText.setText(items.get(position).getTitle());	
		// The price is shown as stored, with no formatting.
		holder.priceText.setText("￥"+items.get(position).getPrice());	 
		imageLoader.displayImageWithStub(items.get(position).getImageUrl()+imageSuffix, activity, holder.image, imageSize, R.drawable.stub);

		
		// Only the last position shows the bottom bar. Every other row sets it hidden, so a
		// recycled view that was last can be reused elsewhere.
		if(position == (items.size()-1)){			
			holder.bottomBar.setVisibility(View.VISIBLE);
		}else{
			holder.bottomBar.setVisibility(View.GONE);
		}
		
		holder.itemRoot.setOnClickListener(new MatchChoiceClickListener2(this,position));
		return convertView;
	}
	

	static class ListHolder {
		private RelativeLayout itemRoot = null; 
		private ImageView image = null;
		private TextView titleText = null;
		private TextView priceText = null;
		private LinearLayout imageContainer;
		private LinearLayout bottomBar;
	}

}
