/*
 * Binds a list of DarenItem entries to rows that each show a title and six thumbnail images, and
 * opens the album screen when a row or its see-more text is tapped. getView inflates the row
 * layout once, caches its child views in a MatchSpecialHolder stored as the view's tag, and then
 * rebinds the title, the images and the click listeners for the requested position on every call.
 * Images go through the shared ImageLoader with a fixed size suffix appended to each URL. Both
 * listeners receive this adapter and the position, and look the item up in items only when tapped.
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
import com.jaltaren.cladcollocation.find.DarenItem;
import com.jaltaren.cladcollocation.data.ImageLoader;

import java.util.List;

public class MatchSpecialAdapter extends BaseAdapter {
	
	List<DarenItem> items = null;
	Activity activity = null;
	/**
	 * Appended unchanged to each image URL taken from the item before it is handed to the loader.
	 */
	private String imageSuffix = "_200x200xz.jpg";
	private int imageWidth = 330;
	/**
	 * Supplied by the caller and applied to the row container only when a row is first inflated;
	 * recycled rows keep the params they already carry.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = null;
	
	private int offset = 0;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it carries no
	 * state from one call to the next.
	 */
	MatchSpecialHolder holder = null;
	List<String> imageUrls = null;
	
	
	public ImageLoader imageLoader;
	
	public MatchSpecialAdapter(Activity context, List<DarenItem> items, LinearLayout.LayoutParams itemLayoutParams) {
		this.activity = context;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		this.itemLayoutParams = itemLayoutParams;
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows, so the list requests no views when items
		// is null.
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
		// Each item must supply at least six URLs, because indexes 0 to 5 are read below; a
		// shorter list makes get throw IndexOutOfBoundsException.
		imageUrls = items.get(position).getImageUrls();
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.match_special_list_item, null);
			holder = new MatchSpecialHolder();
			
			holder.itemRow = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.imageRow = (LinearLayout) convertView.findViewById(R.id.ll);
			holder.itemRow.setLayoutParams(itemLayoutParams);
			holder.nullRow = (LinearLayout) convertView.findViewById(R.id.ll_null);
			holder.lookMore = (TextView) convertView.findViewById(R.id.look_more);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image1 = (ImageView) convertView.findViewById(R.id.iv_1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.iv_2);
			holder.image3 = (ImageView) convertView.findViewById(R.id.iv_3);
			holder.image4 = (ImageView) convertView.findViewById(R.id.iv_4);
			holder.image5 = (ImageView) convertView.findViewById(R.id.iv_5);
			holder.image6 = (ImageView) convertView.findViewById(R.id.iv_6);
			// Storing the holder as the tag lets a recycled row skip the findViewById lookups, and
			// the cast in the else branch depends on this being the tag set on every row.
			convertView.setTag(holder);
		} else {
			holder = (MatchSpecialHolder) convertView.getTag();
		}
		
		// 第一行不显示顶部空白
		if (position == 0) {
			// Both branches set visibility explicitly because rows are recycled; a reused view
			// that was once the first row would otherwise keep its hidden spacer.
			holder.nullRow.setVisibility(View.GONE);
		} else {
			holder.nullRow.setVisibility(View.VISIBLE);
		}
		holder.title.setText(items.get(position).getTitle());
		
		// Slot n reads URL index n-1, so image3 shows imageUrls.get(2); the stub drawable is shown
		// until each image arrives.
		imageLoader.displayImageWithStubAndShape(imageUrls.get(0)+imageSuffix, activity, holder.image1, imageWidth, R.drawable.stub, "0");
		imageLoader.displayImageWithStubAndShape(imageUrls.get(1)+imageSuffix, activity, holder.image2, imageWidth, R.drawable.stub, "0");
		imageLoader.displayImageWithStubAndShape(imageUrls.get(2)+imageSuffix, activity, holder.image3, imageWidth, R.drawable.stub, "0");
		imageLoader.displayImageWithStubAndShape(imageUrls.get(3)+imageSuffix, activity, holder.image4, imageWidth, R.drawable.stub, "0");
		imageLoader.displayImageWithStubAndShape(imageUrls.get(4)+imageSuffix, activity, holder.image5, imageWidth, R.drawable.stub, "0");
		imageLoader.displayImageWithStubAndShape(imageUrls.get(5)+imageSuffix, activity, holder.image6, imageWidth, R.drawable.stub, "0");
		
		// New listeners are attached on every bind so a recycled row reports its current position
		// rather than the one it was inflated for; both open the same album screen.
		holder.lookMore.setOnClickListener(new MatchSpecialMoreClickListener(this, position));
		holder.itemRow.setOnClickListener(new MatchSpecialItemClickListener(this, position));
		return convertView;
	}
	
	static class MatchSpecialHolder {
		private LinearLayout itemRow = null;
		private LinearLayout imageRow;
		private LinearLayout nullRow;
		private ImageView image1 = null;
		private ImageView image2 = null;
		private ImageView image3 = null;
		private ImageView image4 = null;
		private ImageView image5 = null;
		private ImageView image6 = null;
		private TextView title = null;
		private TextView lookMore = null;
	}

}
