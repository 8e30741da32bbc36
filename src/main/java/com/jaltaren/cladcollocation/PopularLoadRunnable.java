/*
 * Fetches the product list for Popular_recomActivity off the main thread and reports to its
 * handler. It sends 1002 after assigning products, or 1001 if the fetch throws.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.common.AppConfig;

class PopularLoadRunnable implements Runnable {
  
  final Popular_recomActivity owner;

  PopularLoadRunnable(Popular_recomActivity activity) {
    owner = activity;
  }

  @Override
  public void run() {
    try {
      owner.products = owner.loadingHelper
          .getSoldItems(owner,
              AppConfig.zhidemaiUrl);
      // products is assigned first, so PopularRecomHandler finds the new list when it handles
      // 1002.
      owner.handler.sendMessage(owner.handler.obtainMessage(1002));
    } catch (Exception e) {
      owner.handler.sendMessage(owner.handler.obtainMessage(1001));
      e.printStackTrace();
    }
  }

}
