/*
 * Binds Album entries to grid cells whose height follows each album image's own aspect ratio,
 * showing the title, like and unlike counts and the image. getView reuses cached child views
 * through a MatchSpecialGridHolder tag, parses the album's width and height strings, computes a
 * cell height from half the screen width, and rebuilds the container's layout params on every
 * bind. Tapping the image opens the product page through MatchSpecialGridClickListener, and
 * tapping the right panel is handled by WebOpenListener.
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
import com.jaltaren.cladcollocation.find.Album;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.util.List;

public class MatchSpecialGridAdapter extends BaseAdapter {	
	
	List<Album> items = null;
	Activity activity = null;
	/**
	 * Empty, so image URLs reach the loader exactly as stored.
	 */
	private String imageSuffix = "";
	private int imageWidth = 330;
	private RelativeLayout.LayoutParams itemLayoutParams = null;
	private int spacing = 0;
	/**
	 * Scratch values overwritten on each bind; they hold only the dimensions of the last item
	 * bound.
	 */
	int sourceHeight = 0;
	int sourceWidth = 0;
	int cellHeight = 0;
	MatchSpecialGridHolder holder = null;
	
	public ImageLoader imageLoader;

	public MatchSpecialGridAdapter(Activity context, List<Album> items) {
		this.activity = context;
		this.items = items;
		imageLoader = new ImageLoader(activity.getApplicationContext());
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
			convertView = infalInflater.inflate(R.layout.match_special_list_item2, null);
			holder = new MatchSpecialGridHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll);	
			holder.rightPanel = (LinearLayout) convertView.findViewById(R.id.ll2);
			holder.image = (ImageView) convertView.findViewById(R.id.iv1);
			holder.name = (TextView) convertView.findViewById(R.id.tv0);
			holder.likeCount = (TextView) convertView.findViewById(R.id.tv_like);
			holder.unlikeCount = (TextView) convertView.findViewById(R.id.tv_unlike);
			convertView.setTag(holder);
		} else {
			holder = (MatchSpecialGridHolder) convertView.getTag();
		}

		// Width and height arrive as strings and must be decimal integers, since parseInt throws
		// NumberFormatException otherwise; a width of 0 makes the division below throw
		// ArithmeticException.
		sourceWidth = Integer.parseInt(items.get(position).getWidth());
		sourceHeight = Integer.parseInt(items.get(position).getHeight());
		// 按半屏宽度等比缩放图片高度
		cellHeight = ((ScreenUtil.getScreenWidth()-ScreenUtil.getScreenWidth()*36/720)/2)*sourceHeight/sourceWidth;
		// Width is half the screen, while the height scales half of the screen minus a 36/720
		// margin, all in integer math: on a 720-pixel screen with a 400x600 image, (720-36)/2 =
		// 342 and 342*600/400 = 513, giving a 360x513 cell. The params are rebuilt per bind
		// because each album can need a different height.
		itemLayoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth()/2, cellHeight);
		holder.container.setLayoutParams(itemLayoutParams);
		holder.name.setText(items.get(position).getTitle());
		holder.likeCount.setText(items.get(position).getLikeCount());
		holder.unlikeCount.setText(items.get(position).getUnlikeCount());
		imageLoader.displayImageWithStubAndShape(items.get(position).getImageUrl()+imageSuffix, activity, holder.image, imageWidth, R.drawable.stub, "0");
		// Listeners are recreated on every bind so a recycled cell reports its current position.
		holder.image.setOnClickListener(new MatchSpecialGridClickListener(this, position));
		holder.rightPanel.setOnClickListener(new WebOpenListener(this, position));
		return convertView;
	}
	
	static class MatchSpecialGridHolder {
		private LinearLayout container = null;
		private LinearLayout leftPanel;
		private LinearLayout rightPanel;
		private ImageView image = null;
		private TextView name = null;
		private TextView likeCount = null;
		private TextView unlikeCount = null;
	}


}
