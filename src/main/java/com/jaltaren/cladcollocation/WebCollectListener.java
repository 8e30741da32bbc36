package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

class WebCollectListener implements View.OnClickListener {
    final WebActivity activity;

    WebCollectListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }


    /**
     * Toggles the favourite for the current goods item, keyed by its id. The collected flag and
     * the button icon have to stay in step with favoriteStore, so all three change together.
     */
    public void onClick(View paramView) {
        if (this.activity.collected) {
            this.activity.favoriteStore.deleteProduct(this.activity.goodsBean.getItemId());
            this.activity.collected = false;
            this.activity.collectButton.setImageResource(R.drawable.web_collect);
            Toast.makeText(this.activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.favoriteStore.insertProduct(this.activity.goodsBean.getItemId(), this.activity.goodsBean.getTitle(), this.activity.goodsBean.getImageUrl(), this.activity.goodsBean.getPrice(), this.activity.goodsBean.getOriginalPrice(), this.activity.goodsBean.getDiscount() == null ? "" : this.activity.goodsBean.getDiscount());
        this.activity.collected = true;
        this.activity.collectButton.setImageResource(R.drawable.web_collect_s);
        Toast.makeText(this.activity, "收藏成功", Toast.LENGTH_SHORT).show();
    }
}
