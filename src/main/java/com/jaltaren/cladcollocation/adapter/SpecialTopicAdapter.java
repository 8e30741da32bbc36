/*
 * Lists Headline topics, each row inflated from zhuanti_list_item with a banner image sized from
 * the screen width and a title. Rows are recycled through a SpecialTopicHolder stored in the tag.
 * Each bind picks the row's click behaviour from the topic's status, either a
 * SpecialTopicClickListener, which reads this adapter's activity and topics fields when tapped, or
 * an inline toast listener.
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
import android.widget.Toast;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.find.Headline;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.util.List;

/**
 * 专题列表适配器类
 *
 */
public class SpecialTopicAdapter extends BaseAdapter {

    List<Headline> topics = null;
    Activity activity = null;
    public ImageLoader imageLoader;
    private String imageSuffix = "";
    /**
     * Passed to the loader as its size argument, so images are requested at this fixed value
     * whatever the screen width.
     */
    private int imageWidth = 720;
    private LinearLayout.LayoutParams layoutParams = null;

    public SpecialTopicAdapter(Activity activity, List<Headline> topics) {
        this.activity = activity;
        this.topics = topics;
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; otherwise the list size is returned.
        return topics != null && topics.size() != 0 ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Headline.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    SpecialTopicHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.zhuanti_list_item, null);
            holder = new SpecialTopicHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.imageContainer = (LinearLayout) convertView
                    .findViewById(R.id.ll_iv);
            // Width is 31/32 of the screen and height 118/320 of it, in integer steps: a 720-pixel
            // screen gives 697 by 265. A new params object is made for each inflated row.
            layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtil.getScreenWidth() * 31 / 32, ScreenUtil.getScreenWidth() * 118 / 320);
            holder.imageContainer.setLayoutParams(layoutParams);
            holder.title = (TextView) convertView.findViewById(R.id.zhuanti_title);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_zhuanti);
            convertView.setTag(holder);
        } else {
            holder = (SpecialTopicHolder) convertView.getTag();
        }
        // The empty suffix leaves the URL unchanged; the stub drawable and "0" go to the loader as
        // given.
        imageLoader.displayImageWithStubAndShape(topics.get(position).getImageUrl() + imageSuffix,
                activity, holder.image, imageWidth, R.drawable.stub, "0");
        // The title is set on every bind so a recycled row never keeps an earlier topic's title.
        holder.title.setText(topics.get(position).getTitle());
        // Only a status of "0" opens the topic. Any other status shows a long toast when tapped; the
        // listener is replaced either way, so a recycled row opens nothing of its earlier topic.
        if ("0".equals(topics.get(position).getStatus())) {
            holder.container.setOnClickListener(new SpecialTopicClickListener(this, position));
        } else {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity, "\u8be5\u4e13\u9898\u5df2\u8fc7\u671f...", Toast.LENGTH_LONG).show();
                }
            });
        }


        return convertView;

    }


    static class SpecialTopicHolder {
        private LinearLayout container = null;
        private LinearLayout imageContainer = null;
        private ImageView image = null;
        private TextView title = null;

    }


}
