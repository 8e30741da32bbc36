/*
 * Fetches Match_StyleActivity's first page from requestUrl into styleItems on a background thread.
 * It then posts 1007 to StyleHandler, or 1001 if getItemList throws.
 */
package com.jaltaren.cladcollocation;

class StyleLoadRunnable implements Runnable {
  
  final Match_StyleActivity owner;
  
  StyleLoadRunnable(Match_StyleActivity activity) {
    owner = activity;
  }

  @Override
  public void run() {
    try {
      owner.styleItems = owner.dataRepository.getItemList(owner,
          owner.requestUrl);
      owner.handler.sendMessage(owner.handler
          .obtainMessage(1007));
    } catch (Exception e) {
      e.printStackTrace();
      owner.handler.sendMessage(owner.handler
          .obtainMessage(1001));
    }
  }
}
