/*
 * Applies PopularLoadRunnable's results to Popular_recomActivity on the main thread. A loaded,
 * non-null products list gets a new PopularRecomAdapter built with itemParams and a
 * PopularScrollListener. A failure or a null list shows a toast, and every outcome hides the
 * loading layout.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.adapter.PopularRecomAdapter;

class PopularRecomHandler extends Handler {
  
  final Popular_recomActivity owner;
  
  PopularRecomHandler(Popular_recomActivity activity) {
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
          if (owner.products != null) {
              owner.adapter = new PopularRecomAdapter(owner,
                  owner.products, owner.itemParams);
              owner.listView.setAdapter(owner.adapter);
              // The scroll listener is attached only after an adapter exists, and as an inner
              // class it needs the owner instance.
              owner.listView.setOnScrollListener(owner
                      .new PopularScrollListener());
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
