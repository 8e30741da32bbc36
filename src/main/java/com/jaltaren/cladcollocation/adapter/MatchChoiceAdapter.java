/*
 * Binds a list of MatchItem records to rows inflated from match_choice_list_item, each row showing
 * a like text, a count text and one image fetched through the adapter's ImageLoader. getView
 * reuses recycled rows through a MatchChoiceHolder kept in the row's tag, and on every bind
 * attaches a fresh MatchChoiceClickListener for that position. The listener reads this adapter's
 * package-visible activity and items fields when it is tapped, so those two fields are shared
 * state between the two classes.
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
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.util.List;

/**
 * 搭配推荐列表适配器类
 *
 */
public class MatchChoiceAdapter extends BaseAdapter {

    /**
     * Read by MatchChoiceClickListener at tap time, so it must still hold the bound item at each
     * position when a row is clicked.
     */
    List<MatchItem> items = null;
    Activity activity = null;
    public ImageLoader imageLoader;
    private String imageSuffix = "";
    private int imageSize = 330;
    private RelativeLayout.LayoutParams layoutParams = null;
    private int index = 0;
    int imageWidth = 0;
    MatchChoiceHolder holder = null;


    public MatchChoiceAdapter(Activity activity, List<MatchItem> items) {
        this.activity = activity;
        this.items = items;
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; otherwise the list size is returned, which is also 0
        // for an empty list.
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the MatchItem; code that needs the record must index
        // items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets its child views looked up, cached in a holder set as the
        // tag, and the image width computed.
        if (convertView == null) {
            convertView = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.match_choice_list_item, null);
            holder = new MatchChoiceHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.secondaryLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll2);
            holder.image = (ImageView) convertView.findViewById(R.id.iv1);
            holder.likeText = (TextView) convertView.findViewById(R.id.tv_like);
            holder.shopsText = (TextView) convertView
                    .findViewById(R.id.tv_shops);
            // Half of what is left after taking 18/320 of the screen width, in integer steps: a
            // 720-pixel screen gives 720*18/320 = 40, then (720-40)/2 = 340.
            imageWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.getScreenWidth() * 18 / 320) / 2;
            convertView.setTag(holder);
        } else {
            holder = (MatchChoiceHolder) convertView.getTag();
        }

        // Set on every bind, fresh or recycled, so a reused row shows only the current item's
        // texts.
        holder.likeText.setText(items.get(position).getLove());
        holder.shopsText.setText(items.get(position).getCountNum());
        // The empty suffix leaves the stored URL unchanged; size 330, the stub drawable, 3 and the
        // computed width go to the loader as given.
        imageLoader.displayImageScaled(items.get(position).getPicUrl() + imageSuffix,
                activity, holder.image, imageSize, R.drawable.stub,
                3, imageWidth);
        // A new listener per bind ties the tap to the current position and replaces whatever a
        // recycled row carried.
        holder.image.setOnClickListener(new MatchChoiceClickListener(this,
                position));

        return convertView;

    }

    static class MatchChoiceHolder {
        private LinearLayout spareLayout;
        private LinearLayout secondaryLayout;
        private LinearLayout container = null;
        private ImageView image = null;
        private TextView likeText = null;
        private TextView shopsText = null;
    }


}
