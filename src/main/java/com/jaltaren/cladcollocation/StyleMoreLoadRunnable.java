/*
 * Loads an additional page of style items from the owner's requestUrl on the thread that runs it,
 * and reports the result back through the owner's handler.
 */
package com.jaltaren.cladcollocation;

class StyleMoreLoadRunnable implements Runnable {
  
  final Match_StyleActivity owner;
  
  StyleMoreLoadRunnable(Match_StyleActivity activity) {
    owner = activity;
  }

  @Override
  public void run() {
    try {
      // Writes moreItems, not styleItems, and sends 1003 so the handler appends it. Failure sends
      // 1001 without printing a trace.
      owner.moreItems = owner.dataRepository.getItemList(owner, owner.requestUrl);
      // moreItems is assigned first so the 1003 handler can read it.
      owner.handler.sendMessage(owner.handler
          .obtainMessage(1003));
    } catch (Exception e) {
      owner.handler.sendMessage(owner.handler
          .obtainMessage(1001));
    }
  }
}
