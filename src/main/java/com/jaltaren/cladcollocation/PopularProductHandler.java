/*
 * Applies load results to Popular_recomProductActivity on the main thread. 1001 shows the network
 * error toast, and 1002 binds products to a new PopularRecomProductAdapter with a scroll listener,
 * or shows the no-data toast when products is null. Both cases hide the loading layout.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.adapter.PopularRecomProductAdapter;

class PopularProductHandler extends Handler {
  
  final Popular_recomProductActivity owner;
  
  PopularProductHandler(Popular_recomProductActivity activity) {
    owner = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // loading failed
      case 1001:
          owner.showNetworkErrorToast();
          owner.loadingLayout.setVisibility(View.GONE);
          break;
      // products loaded
      case 1002:
          // A null list here means the loader returned nothing, and the adapter and scroll
          // listener are then left as they were.
          if (owner.products != null) {
              owner.adapter = new PopularRecomProductAdapter(owner,
                  owner.products, owner.itemParams);
              owner.listView.setAdapter(owner.adapter);
              // PopularProductScrollListener is an inner class, so it is created through the owner
              // instance.
              owner.listView.setOnScrollListener(owner
                      .new PopularProductScrollListener());
          } else {
              owner.showNoDataToast();
          }
          owner.loadingLayout.setVisibility(View.GONE);
          break;
      default:
          break;
  }
  }

}
