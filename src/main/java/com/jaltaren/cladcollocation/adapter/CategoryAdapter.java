/*
 * Binds a list of MatchItem records to grid cells, each showing two texts and a picture loaded
 * through ImageLoader. getView inflates a cell only when no recycled view is offered, and stores
 * its child views in a ViewHolder set as the view's tag, so recycled cells skip findViewById. The
 * picture is requested at a column width derived from the screen width. Each bind attaches a new
 * CategoryClickListener that carries the current position to the detail screen.
 */
package com.jaltaren.cladcollocation.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.ImageLoader;

import java.util.List;

public class CategoryAdapter extends BaseAdapter{
	
	List<MatchItem> items = null;
	Activity activity = null;
	
    private String urlSuffix ="";
    private int imageSize = 330;

    private RelativeLayout.LayoutParams layoutParams = null;
    private int padding = 0;

	Bitmap placeholderBitmap = null;
	
	int itemWidth = 0;
	int itemHeight = 0;
	int imageWidth = 0;
	
	public ImageLoader imageLoader;
    
    static class ViewHolder {

	  	private LinearLayout spareLayout;
	  	private LinearLayout layout = null;
	  	private LinearLayout secondLayout;
	  	private ImageView imageView = null;
	  	private TextView likeText = null;
	  	private TextView shopsText = null;

    }
    
	/**
	 * Shared by every call: each getView overwrites it, so it is valid only inside the call that
	 * set it.
	 */
	ViewHolder holder = null;
	
	
	public CategoryAdapter(Activity activity, List<MatchItem> items){
		this.activity = activity;
		this.items = items;
		
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the count is 0 and getView is never asked for a row.
		return (items != null) && (items.size() != 0) ? items.size() : 0;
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
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.match_category_list_item, null);
			
			holder = new ViewHolder();
			
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll);
			holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.ll2);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv1);
			
			holder.likeText = (TextView) convertView.findViewById(R.id.tv_like);
			holder.shopsText = (TextView) convertView.findViewById(R.id.tv_shops);
			
			// Two columns: the screen width minus a margin of 18/320 of it, halved. For a 720 px
			// screen, 18*720/320 = 40 in integer division, so (720-40)/2 = 340. It is recomputed
			// only when a cell is inflated, and rebinding a recycled cell uses the last value.
			imageWidth = (ScreenUtil.getScreenWidth() - (18 * ScreenUtil.getScreenWidth() / 320)) / 2;
			
			convertView.setTag(holder);
			
		} else {
			
			// A recycled cell's holder was stored as its tag when it was inflated, so the fields
			// below point at that cell's own child views.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both texts are set again on every bind, which replaces whatever a recycled cell showed
		// before.
		holder.likeText.setText(items.get(position).getLove());
		holder.shopsText.setText(items.get(position).getCountNum());
		// Mode 3 resizes the view to imageWidth wide at the image's aspect ratio once it loads.
		// imageSize is the sampling limit, not a view size.
		imageLoader.displayImageScaled(items.get(position).getPicUrl() + urlSuffix, activity,
	    		holder.imageView, imageSize,  R.drawable.stub, 3, imageWidth);
        // A new listener is created on each bind because a recycled cell may now show a different
        // position.
        holder.imageView.setOnClickListener(new CategoryClickListener(
        		this, position));
        
		return convertView;
	}
	
	
	
}
