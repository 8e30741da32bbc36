/*
 * Opens WebActivity for the second product of a ProductAdapter row, mirroring the first-product
 * listener but reading every second-product getter. When tapped it fetches the ProductItem at the
 * stored position and sends flag 2001, the rp type, title, a URL of AppConfig.itemGotoUrl plus the
 * second item id, a ProductBean of the second product's fields, a share image URL with the
 * adapter's suffix, and a fixed stats label.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;

/**
 * 购九适配器第二个部分的点击事件监听器类
 *
 */
class ProductSecondClickListener implements OnClickListener {

    final ProductAdapter adapter;
    private final int position;

    ProductSecondClickListener(ProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, WebActivity.class);
        intent.putExtra("flag", 2001);
        intent.putExtra("rp_type",
                adapter.products.get(position).getSecondRpType());
        intent.putExtra("titleContent",
                adapter.products.get(position).getSecondTitle());
        // Concatenated with no separator: a second item id of 456 yields AppConfig.itemGotoUrl
        // followed by 456.
        intent.putExtra("url", AppConfig.itemGotoUrl
                + adapter.products.get(position).getSecondItemId());
        // Built in the constructor's argument order from the second product's id, title, image
        // URL, price, original price, discount, start discount, on-sale value and likes; putExtra
        // needs it to be Serializable or Parcelable.
        ProductBean bean = new ProductBean(
                adapter.products.get(position).getSecondItemId(),
                adapter.products.get(position).getSecondTitle(),
                adapter.products.get(position).getSecondImageUrl(),
                adapter.products.get(position).getSecondPrice(),
                adapter.products.get(position).getSecondOriginalPrice(),
                adapter.products.get(position).getSecondDiscount(),
                adapter.products.get(position).getSecondStartDiscount(),
                adapter.products.get(position).getSecondOnSale(),
                adapter.products.get(position).getSecondLikes());
        intent.putExtra("bean", bean);
        intent.putExtra("shareImg",
                adapter.products.get(position).getSecondImageUrl() + adapter.imageSuffix);
        intent.putExtra("actStats", "\u5546\u54c1");
        adapter.activity.startActivity(intent);

    }
}
