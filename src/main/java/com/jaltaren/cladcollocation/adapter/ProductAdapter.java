/*
 * Shows ProductItem records two to a row, each row inflated from buy_nine_content_item with a
 * first and a second product block of title, price, original price, like label and image. getView
 * recycles rows through a ProductHolder kept in the tag, hides the second block's details when the
 * item has no second product, and attaches a ProductFirstClickListener and a
 * ProductSecondClickListener bound to the row position. Those listeners read this adapter's
 * activity, products and imageSuffix fields when tapped, so that state is shared with them.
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
import com.jaltaren.cladcollocation.find.ProductItem;
import com.jaltaren.cladcollocation.data.ImageLoader;

import java.util.List;

/**
 * 购九适配器类
 *
 */
public class ProductAdapter extends BaseAdapter {

    List<ProductItem> products = null;
    Activity activity = null;
    public ImageLoader imageLoader;
    ProductHolder holder = null;
    /**
     * Appended to every image URL, both for display here and for the share image the click
     * listeners send; an image URL u becomes u + "_300x300.jpg".
     */
    String imageSuffix = "_300x300.jpg";
    private int imageSize = 220;
    private LinearLayout.LayoutParams imageLayoutParams = null;
    private int mode = 0;
    private int variant = 0;

    /**
     * The three constructors differ only in how many of mode and variant they set; any that is not
     * passed keeps its default of 0.
     */
    public ProductAdapter(Activity activity, List<ProductItem> products,
                          LinearLayout.LayoutParams imageLayoutParams) {
        super();
        this.activity = activity;
        this.products = products;
        imageLoader = new ImageLoader(activity.getApplicationContext());
        this.imageLayoutParams = imageLayoutParams;
    }

    public ProductAdapter(Activity activity, List<ProductItem> products,
                          LinearLayout.LayoutParams imageLayoutParams, int mode) {
        super();
        this.activity = activity;
        this.products = products;
        imageLoader = new ImageLoader(activity.getApplicationContext());
        this.imageLayoutParams = imageLayoutParams;
        this.mode = mode;
    }

    public ProductAdapter(Activity activity, List<ProductItem> products,
                          LinearLayout.LayoutParams imageLayoutParams, int mode, int variant) {
        super();
        this.activity = activity;
        this.products = products;
        imageLoader = new ImageLoader(activity.getApplicationContext());
        this.imageLayoutParams = imageLayoutParams;
        this.mode = mode;
        this.variant = variant;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; otherwise the list size is returned.
        return products != null && products.size() != 0 ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the ProductItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row has its views looked up and the supplied layout params
        // applied; a recycled row keeps the params it got when first built.
        if (convertView == null) {
            convertView = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.buy_nine_content_item, null);
            holder = new ProductHolder();
            holder.firstItem = (LinearLayout) convertView.findViewById(R.id.ll1);
            holder.secondItem = (LinearLayout) convertView
                    .findViewById(R.id.ll2);
            holder.firstImageContainer = (LinearLayout) convertView
                    .findViewById(R.id.img_ll1);
            holder.secondImageContainer = (LinearLayout) convertView
                    .findViewById(R.id.img_ll2);
            // The same LayoutParams object is set on both image containers, so both get identical
            // dimensions.
            holder.firstImageContainer.setLayoutParams(imageLayoutParams);
            holder.secondImageContainer.setLayoutParams(imageLayoutParams);
            holder.secondDetail = (LinearLayout) convertView
                    .findViewById(R.id.ll2_1);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.iv1);
            holder.secondImage = (ImageView) convertView.findViewById(R.id.iv2);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.tv1_1);
            holder.firstPrice = (TextView) convertView.findViewById(R.id.tv1_2);
            holder.firstOriginalPrice = (TextView) convertView
                    .findViewById(R.id.tv1_3);
            holder.firstLikes = (TextView) convertView.findViewById(R.id.tv1_4);
            holder.secondTitle = (TextView) convertView
                    .findViewById(R.id.tv2_1);
            holder.secondPrice = (TextView) convertView
                    .findViewById(R.id.tv2_2);
            holder.secondOriginalPrice = (TextView) convertView
                    .findViewById(R.id.tv2_3);
            holder.secondLikes = (TextView) convertView
                    .findViewById(R.id.tv2_4);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }

        // Every text below is set on each bind, so a recycled row shows only the current item's
        // values.
        holder.firstTitle.setText(products.get(position).getFirstTitle());
        // The price is prefixed with a fixed character, and the original price below with a fixed
        // label.
        holder.firstPrice.setText("\uffe5" + products.get(position).getFirstPrice());
        holder.firstOriginalPrice.setText("\u539f\u4ef7:"
                + products.get(position).getFirstOriginalPrice());
        // A like value of exactly "-1" shows a fixed label instead of a count; any other value is
        // shown followed by a fixed suffix, and a null value shows as the text null plus that
        // suffix.
        String likes = products.get(position).getFirstLikes();
        if ("-1".equals(likes)) {
            holder.firstLikes.setText("\u5c0f\u7f16\u63a8\u8350");
        } else {
            holder.firstLikes.setText(likes + "\u4eba\u559c\u6b22");
        }
        // Image size 220, the stub drawable and the argument "0" are passed to the loader
        // unchanged.
        imageLoader.displayImageWithStubAndShape(products.get(position).getFirstImageUrl()
                        + imageSuffix, activity, holder.firstImage, imageSize,
                R.drawable.stub, "0");
        if (products.get(position).hasSecond()) {
            // Made visible again explicitly, because a recycled row may have been hidden by an
            // earlier item without a second product.
            holder.secondDetail.setVisibility(View.VISIBLE);
            holder.secondTitle.setText(products.get(position).getSecondTitle());
            holder.secondPrice.setText("\uffe5"
                    + products.get(position).getSecondPrice());
            holder.secondOriginalPrice.setText("\u539f\u4ef7:"
                    + products.get(position).getSecondOriginalPrice());
            // Same "-1" rule as for the first product's likes.
            if ("-1".equals(products.get(position).getSecondLikes())) {
                holder.secondLikes.setText("\u5c0f\u7f16\u63a8\u8350");
            } else {
                holder.secondLikes.setText(products.get(position).getSecondLikes()
                        + "\u4eba\u559c\u6b22");
            }
            imageLoader.displayImageWithStubAndShape(products.get(position)
                            .getSecondImageUrl() + imageSuffix, activity, holder.secondImage, imageSize,
                    R.drawable.stub, "0");
        } else {
            holder.secondDetail.setVisibility(View.GONE);
        }

        // New listeners on every bind point both blocks at the current position, replacing those
        // of a recycled row.
        holder.firstItem.setOnClickListener(new ProductFirstClickListener(this,
                position));

        holder.secondItem.setOnClickListener(new ProductSecondClickListener(
                this, position));
        return convertView;

    }

    /**
     * Holds a row's views so findViewById runs only once per inflated row.
     */
    static class ProductHolder {
        private LinearLayout firstItem = null;
        private LinearLayout secondItem = null;
        private LinearLayout secondDetail = null;
        private LinearLayout firstImageContainer = null;
        private LinearLayout secondImageContainer = null;
        private ImageView firstImage = null;
        private ImageView secondImage = null;
        private TextView firstTitle = null;
        private TextView firstPrice = null;
        private TextView firstOriginalPrice = null;
        private TextView firstLikes = null;
        private TextView secondTitle = null;
        private TextView secondPrice = null;
        private TextView secondOriginalPrice = null;
        private TextView secondLikes = null;
    }
}
