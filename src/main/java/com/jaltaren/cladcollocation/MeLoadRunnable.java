/*
 * Loads MeActivity's data off the main thread and reports through owner.handler. It first reads
 * the on/off state from AppConfig.huodongFlagUrl, then loads the recommendation list.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.common.AppConfig;

class MeLoadRunnable implements Runnable {
  
  final MeActivity owner;
  
  MeLoadRunnable(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void run() {
    try {
      owner.hasLoaded = owner.loadingHelper
          .isStateOn(owner, AppConfig.huodongFlagUrl);
      // 1002 is sent before the recommendation list loads, so hasChecked can turn true while
      // recommendItems is still unset. If that later call throws, 1001 follows the 1002 already
      // sent.
      owner.handler.sendMessage(owner.handler.obtainMessage(1002));
      owner.recommendItems = owner.loadingHelper
          .getRecommendList(owner, AppConfig.recommendUrl);
    } catch (Exception e) {
      owner.handler.sendMessage(owner.handler.obtainMessage(1001));
    }
  }
}
