/*
 * Opens WebActivity for the first product of a ProductAdapter row. At tap time it reads the
 * ProductItem at the stored position and sends flag 2001, the first product's rp type and title, a
 * URL built from AppConfig.itemGotoUrl and the item id, a ProductBean of the first product's
 * fields, a share image URL with the adapter's suffix, and a fixed stats label.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;

/**
 * 购九适配器第一个部分的点击事件监听器类
 *
 */
class ProductFirstClickListener implements OnClickListener {

    final ProductAdapter adapter;
    private final int position;

    ProductFirstClickListener(ProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, WebActivity.class);
        intent.putExtra("flag", 2001);
        intent.putExtra("rp_type",
                adapter.products.get(position).getFirstRpType());
        intent.putExtra("titleContent",
                adapter.products.get(position).getFirstTitle());
        // The item id is appended directly with no separator added here: an id of 123 gives
        // AppConfig.itemGotoUrl followed by 123.
        intent.putExtra("url", AppConfig.itemGotoUrl
                + adapter.products.get(position).getFirstItemId());
        // The arguments follow the constructor's order: id, title, image URL, price, original
        // price, discount, start discount, on-sale value, likes. Because the bean goes into the
        // intent as an extra, ProductBean must be Serializable or Parcelable for putExtra to
        // accept it.
        ProductBean bean = new ProductBean(
                adapter.products.get(position).getFirstItemId(),
                adapter.products.get(position).getFirstTitle(),
                adapter.products.get(position).getFirstImageUrl(),
                adapter.products.get(position).getFirstPrice(),
                adapter.products.get(position).getFirstOriginalPrice(),
                adapter.products.get(position).getFirstDiscount(),
                adapter.products.get(position).getFirstStartDiscount(),
                adapter.products.get(position).getFirstOnSale(),
                adapter.products.get(position).getFirstLikes());
        intent.putExtra("bean", bean);

        intent.putExtra("shareImg",
                adapter.products.get(position).getFirstImageUrl() + adapter.imageSuffix);
        intent.putExtra("actStats", "\u5546\u54c1");
        adapter.activity.startActivity(intent);

    }
}
