/*
 * Lists RecommendItem records, each row inflated from tuijian_lv_item_list showing an icon, a
 * title and a subtitle, plus a link text that opens the item through RecommendClickListener. The
 * holder is a local variable in getView and is kept in the row tag, so recycled rows skip the view
 * lookups. The listener reads this adapter's activity and items fields when tapped.
 */
package com.jaltaren.cladcollocation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.find.RecommendItem;
import com.jaltaren.cladcollocation.data.ImageLoader;

import java.util.List;

/**
 * 软件推荐适配器类
 *
 */
public class RecommendAdapter extends BaseAdapter {

    List<RecommendItem> items = null;
    Activity activity = null;
    ImageLoader imageLoader = null;

    public RecommendAdapter(Activity activity, List<RecommendItem> items) {
        super();
        this.activity = activity;
        this.items = items;
        // Unlike the other adapters here, the loader is given the activity itself rather than the
        // application context.
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; otherwise the list size is returned.
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the RecommendItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 列表项控件持有类
     */
    static class RecommendHolder {
        private ImageView image = null;
        private TextView title = null;
        private TextView subtitle = null;
        private TextView linkText = null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendHolder holder = null;

        // Child views are looked up only when a row is inflated; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new RecommendHolder();
            convertView = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.tuijian_lv_item_list, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv);
            holder.title = (TextView) convertView.findViewById(R.id.tv0);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv1);
            holder.linkText = (TextView) convertView.findViewById(R.id.tv2);
            convertView.setTag(holder);

        } else {
            holder = (RecommendHolder) convertView.getTag();
        }
        // The icon URL is used as is, with size 70 passed to the loader unchanged.
        imageLoader.displayCachedImage(items.get(position).getIconUrl(), activity, holder.image, 70);
        holder.title.setText(items.get(position).getTitle());
        holder.subtitle.setText(items.get(position).getSubtitle());
        // Only the link text is clickable; a fresh listener per bind points it at the current
        // position.
        holder.linkText.setOnClickListener(new RecommendClickListener(this, position));
        return convertView;
    }


}
